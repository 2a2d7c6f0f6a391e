package vn.net.zalnenor.base.utility;

public class MarkedDays
{
	/**
	 * Whether the exercise is timed, so that its count is in seconds
	 */
	public static boolean isEnabled(int exerciseId)
	{
		// Currently every exercise is timed.
		return true;
	}

	/**
	 * Check whether a day is marked for a level
	 */
	public static boolean isMarked(int level, int day)
	{
		// day must be between 0 and 30, otherwise an ArrayIndexOutOfBoundsException is thrown.
		return 1 == getMarkedDays(level)[day];
	}

	/**
	 * flags (1 = marked) of the days of a level
	 */
	public static int[] getMarkedDays(int level)
	{
		// Levels other than 1 to 3 get thirty-one zeros, meaning no marked days.
		int[] markedDays = new int[31];
		
		for (int i = 0; i < 31; i++) 
			markedDays[i] = 0;		

		switch (level) 
		{
			case 1:
				markedDays = new int[]{0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0};
				break;				
			case 2:
				markedDays = new int[]{0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
				break;
			case 3:
				markedDays = new int[]{0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
				break;
		}

		return markedDays;
	}
}
