#!/usr/bin/env bash
# Stand-in for the project's PHP gateway: installs PHP and MariaDB from Debian's packages where
# missing, starts MariaDB, loads stubs/setup.sql (the example's database, user and table) and
# serves stubs/jpmdbc.php with PHP's built-in server on 127.0.0.1:8088. Safe to run again.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)

missing=()
for package in php-cli php-mysql mariadb-server; do
	dpkg -s "$package" >/dev/null 2>&1 || missing+=("$package")
done
if [ ${#missing[@]} -gt 0 ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y "${missing[@]}"
fi

if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	mkdir -p /run/mysqld
	chown mysql:mysql /run/mysqld
	nohup mysqld_safe >/dev/null 2>&1 &
	for i in $(seq 1 60); do
		mariadb-admin ping --silent >/dev/null 2>&1 && break
		sleep 1
	done
fi
mariadb < "$here/setup.sql"

answers() { (exec 3<>/dev/tcp/127.0.0.1/8088) 2>/dev/null; }
if ! answers; then
	nohup php -S 127.0.0.1:8088 -t "$here" >/tmp/jpmdbc-gateway.log 2>&1 &
	for i in $(seq 1 30); do
		answers && break
		sleep 1
	done
fi
answers && echo "gateway: http://127.0.0.1:8088/jpmdbc.php"
