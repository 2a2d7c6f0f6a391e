CREATE TABLE Exercises (Id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, full_name TEXT, image_name TEXT, count_images INTEGER, video_id TEXT);
CREATE TABLE Days (Id INTEGER PRIMARY KEY AUTOINCREMENT, day_no INTEGER, level INTEGER, ex_id INTEGER, count_ex INTEGER, status INTEGER, no_ex INTEGER);
CREATE TABLE DayLevel (Id INTEGER PRIMARY KEY AUTOINCREMENT, day_no INTEGER, level INTEGER, status INTEGER);
CREATE TABLE StartDays (Id INTEGER PRIMARY KEY AUTOINCREMENT, year INTEGER, month INTEGER, day INTEGER);
CREATE TABLE Foods (Id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, name TEXT, serves TEXT, prep_time TEXT, cook_time TEXT, total_time TEXT, ingredients TEXT, instructions TEXT, description TEXT);
CREATE TABLE Quotes (Id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, tags TEXT);
CREATE TABLE Events (Id INTEGER PRIMARY KEY AUTOINCREMENT, ehour INTEGER, eminute INTEGER, enable INTEGER, edays TEXT);
CREATE TABLE DailyData (key_date TEXT PRIMARY KEY, week_day INTEGER, mumy_weight REAL, baby_weight REAL);
CREATE TABLE Photos (Id INTEGER PRIMARY KEY AUTOINCREMENT, image_path TEXT);
INSERT INTO Exercises (Id, name, full_name, image_name, count_images, video_id) VALUES
 (1, 'secs Plank', 'PLANK', 'plank', 3, 'plank01'),
 (2, 'secs Side Plank', 'SIDE PLANK', 'side_plank', 3, 'sideplank01'),
 (3, 'secs Reverse Plank', 'REVERSE PLANK', 'reverse_plank', 3, 'reverseplank01');
INSERT INTO DayLevel (day_no, level, status)
 WITH RECURSIVE n(d) AS (SELECT 1 UNION ALL SELECT d + 1 FROM n WHERE d < 30)
 SELECT d, l, 0 FROM n, (SELECT 1 AS l UNION ALL SELECT 2 UNION ALL SELECT 3) ORDER BY l, d;
INSERT INTO Days (day_no, level, ex_id, count_ex, status, no_ex)
 WITH RECURSIVE n(d) AS (SELECT 1 UNION ALL SELECT d + 1 FROM n WHERE d < 30),
 plan(l, base, step, second) AS (VALUES (1, 20, 5, 2), (2, 40, 6, 2), (3, 60, 8, 3)),
 day(l, d, rest, secs, second) AS (SELECT l, d, (l = 1 AND d IN (3, 6, 19, 26)) OR (l > 1 AND d % 5 = 0), base + step * (d - 1), second FROM plan, n),
 slot(no) AS (VALUES (1), (2))
 SELECT d, l, CASE no WHEN 1 THEN 1 ELSE second END, CASE WHEN rest THEN 0 ELSE secs / no END, 0, no
 FROM day, slot WHERE no = 1 OR NOT rest ORDER BY l, d, no;
INSERT INTO StartDays (Id, year, month, day) VALUES (1, 0, 0, 0), (2, 0, 0, 0), (3, 0, 0, 0);
INSERT INTO Foods (Id, type, name, serves, prep_time, cook_time, total_time, ingredients, instructions, description) VALUES
 (1, 1, 'Oatmeal with Berries', '1', '5 mins', '5 mins', '10 mins', '1/2 cup rolled oats;;;1 cup milk;;;1/2 cup mixed berries;;;1 tsp honey', 'Bring the milk to a simmer.;;;Stir in the oats and cook for 5 minutes.;;;Top with the berries and honey.', 'A warm, filling breakfast with slow carbohydrates.'),
 (2, 1, 'Spinach Egg Scramble', '2', '5 mins', '5 mins', '10 mins', '4 eggs;;;2 cups spinach;;;1 tsp olive oil;;;Salt and pepper', 'Heat the oil in a pan.;;;Wilt the spinach.;;;Add the beaten eggs and stir until set.', 'Protein and greens to start the day.'),
 (3, 2, 'Baked Salmon with Vegetables', '2', '10 mins', '20 mins', '30 mins', '2 salmon fillets;;;1 zucchini;;;1 red pepper;;;1 tbsp olive oil;;;1 lemon', 'Heat the oven to 200 C.;;;Slice the vegetables and toss them with the oil.;;;Bake the salmon and vegetables for 20 minutes.;;;Squeeze the lemon over before serving.', 'A light dinner rich in protein and omega-3.'),
 (4, 2, 'Turkey Chili', '4', '10 mins', '30 mins', '40 mins', '500 g lean ground turkey;;;1 can kidney beans;;;1 can chopped tomatoes;;;1 onion;;;1 tsp chili powder', 'Brown the turkey with the chopped onion.;;;Add the beans, tomatoes and chili powder.;;;Simmer for 25 minutes.', 'A hearty, high-protein dinner.'),
 (5, 3, 'Chicken Quinoa Bowl', '2', '10 mins', '15 mins', '25 mins', '1 cup quinoa;;;2 chicken breasts;;;1 cucumber;;;1 cup cherry tomatoes;;;2 tbsp yogurt dressing', 'Cook the quinoa.;;;Grill the chicken and slice it.;;;Arrange everything in bowls and add the dressing.', 'A balanced lunch to refuel after training.'),
 (6, 3, 'Lentil Soup', '4', '10 mins', '30 mins', '40 mins', '1 cup red lentils;;;1 carrot;;;1 onion;;;4 cups vegetable stock;;;1 tsp cumin', 'Soften the chopped onion and carrot.;;;Add the lentils, stock and cumin.;;;Simmer for 25 minutes and blend.', 'A cheap, filling lunch full of fibre.'),
 (7, 4, 'Greek Yogurt Parfait', '1', '5 mins', '0 mins', '5 mins', '1 cup Greek yogurt;;;1/4 cup granola;;;1/2 cup strawberries', 'Layer the yogurt, granola and strawberries in a glass.', 'A sweet treat with plenty of protein.'),
 (8, 4, 'Banana Oat Cookies', '12', '10 mins', '15 mins', '25 mins', '2 ripe bananas;;;1 cup rolled oats;;;1/4 cup dark chocolate chips', 'Mash the bananas and mix in the oats and chips.;;;Spoon onto a tray.;;;Bake at 180 C for 15 minutes.', 'Two-ingredient cookies with no added sugar.');
INSERT INTO Quotes (content, tags) VALUES
 ('Take care of your body. It is the only place you have to live.', 'health, body'),
 ('The groundwork for all happiness is good health.', 'health, happiness'),
 ('A journey of a thousand miles begins with a single step.', 'motivation'),
 ('It does not matter how slowly you go as long as you do not stop.', 'motivation, patience'),
 ('To keep the body in good health is a duty, otherwise we shall not be able to keep our mind strong and clear.', 'health, mind');
