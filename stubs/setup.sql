-- Stand-in for the project's PHP gateway: the example's database, its user and the table `command`,
-- loaded by stubs/start.sh. Running it again resets the table to these rows.
CREATE DATABASE IF NOT EXISTS myDbName;
CREATE USER IF NOT EXISTS 'myUser'@'localhost' IDENTIFIED BY 'myPassword';
GRANT ALL PRIVILEGES ON myDbName.* TO 'myUser'@'localhost';

USE myDbName;
DROP TABLE IF EXISTS `command`;
CREATE TABLE `command` (
	`name` VARCHAR(50) NOT NULL PRIMARY KEY,
	`security` SMALLINT NOT NULL
);
PREPARE add_command FROM 'INSERT INTO `command` (`name`, `security`) VALUES (?, ?)';
EXECUTE add_command USING 'cooldown', 1;
EXECUTE add_command USING 'kick', 2;
EXECUTE add_command USING 'shutdown', 3;
DEALLOCATE PREPARE add_command;
