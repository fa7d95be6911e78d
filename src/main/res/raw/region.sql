-- Region data copied once into the app's PROVINCE, CITY and COUNTY tables (see DBManager and
-- MyService). Ids are region codes: 2 digits for a province, 4 for a city, 6 for a county; a
-- code starts with the code of its parent, which pid holds.
CREATE TABLE province (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE city (id INTEGER PRIMARY KEY, name TEXT, pid INTEGER);
CREATE TABLE county (id INTEGER PRIMARY KEY, name TEXT, pid INTEGER);
INSERT INTO province (id, name) VALUES (32, '江苏省');
INSERT INTO province (id, name) VALUES (33, '浙江省');
INSERT INTO province (id, name) VALUES (44, '广东省');
INSERT INTO province (id, name) VALUES (51, '四川省');
INSERT INTO city (id, name, pid) VALUES (3201, '南京市', 32);
INSERT INTO city (id, name, pid) VALUES (3205, '苏州市', 32);
INSERT INTO city (id, name, pid) VALUES (3301, '杭州市', 33);
INSERT INTO city (id, name, pid) VALUES (3302, '宁波市', 33);
INSERT INTO city (id, name, pid) VALUES (4401, '广州市', 44);
INSERT INTO city (id, name, pid) VALUES (4403, '深圳市', 44);
INSERT INTO city (id, name, pid) VALUES (5101, '成都市', 51);
INSERT INTO city (id, name, pid) VALUES (5107, '绵阳市', 51);
INSERT INTO county (id, name, pid) VALUES (320102, '玄武区', 3201);
INSERT INTO county (id, name, pid) VALUES (320104, '秦淮区', 3201);
INSERT INTO county (id, name, pid) VALUES (320505, '虎丘区', 3205);
INSERT INTO county (id, name, pid) VALUES (320506, '吴中区', 3205);
INSERT INTO county (id, name, pid) VALUES (330102, '上城区', 3301);
INSERT INTO county (id, name, pid) VALUES (330105, '拱墅区', 3301);
INSERT INTO county (id, name, pid) VALUES (330106, '西湖区', 3301);
INSERT INTO county (id, name, pid) VALUES (330203, '海曙区', 3302);
INSERT INTO county (id, name, pid) VALUES (330205, '江北区', 3302);
INSERT INTO county (id, name, pid) VALUES (440103, '荔湾区', 4401);
INSERT INTO county (id, name, pid) VALUES (440104, '越秀区', 4401);
INSERT INTO county (id, name, pid) VALUES (440303, '罗湖区', 4403);
INSERT INTO county (id, name, pid) VALUES (440304, '福田区', 4403);
INSERT INTO county (id, name, pid) VALUES (510104, '锦江区', 5101);
INSERT INTO county (id, name, pid) VALUES (510105, '青羊区', 5101);
INSERT INTO county (id, name, pid) VALUES (510703, '涪城区', 5107);
INSERT INTO county (id, name, pid) VALUES (510704, '游仙区', 5107);
