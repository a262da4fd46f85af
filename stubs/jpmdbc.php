<?php
// Stand-in for the project's PHP gateway, which is not in the project: it answers the driver
// (network/PhpHandler.java) in the driver's binary format and hands the SQL on to MySQL/MariaDB
// through mysqli. stubs/start.sh serves it with PHP's built-in server on 127.0.0.1:8088.
mysqli_report(MYSQLI_REPORT_OFF);

// A block: one length byte 0 to 253 and the bytes, or the byte 254, a 4-byte length and the bytes.
function block($bytes) {
	$length = strlen($bytes);
	return ($length <= 253 ? chr($length) : chr(254) . pack('N', $length)) . $bytes;
}

// Header: protocol version 0.1, the error number and 5 zero bytes.
function answerHeader($errorNo) {
	return pack('NNN', 0, 1, $errorNo) . str_repeat("\0", 5);
}

// The result set header, then per column name, table, type, flags and length, then the cells row
// by row (NULL as an empty block). An error sends the header and MySQL's message only.
function resultSet($result, $errorNo, $error, $affectedRows, $insertId) {
	if ($errorNo > 0) {
		return pack('N6', $errorNo, 0, 0, 0, 0, 0) . str_repeat("\0", 6) . block($error);
	}
	$fields = $result instanceof mysqli_result ? $result->fetch_fields() : array();
	$rows = $result instanceof mysqli_result ? $result->fetch_all(MYSQLI_NUM) : array();
	$columns = '';
	foreach ($fields as $field) {
		$columns .= block($field->name) . block($field->table) . pack('NNN', $field->type, $field->flags, $field->length);
	}
	$cells = '';
	$dataSize = 0;
	foreach ($rows as $row) {
		foreach ($row as $cell) {
			$dataSize += strlen((string) $cell);
			$cells .= block((string) $cell);
		}
	}
	return pack('N6', 0, $affectedRows, $insertId, count($fields), count($rows), $dataSize) . str_repeat("\0", 6) . $columns . $cells;
}

// Sends the answer, gzipped when the driver asks for it.
function answer($bytes) {
	header('Content-Type: application/octet-stream');
	if (strpos($_SERVER['HTTP_ACCEPT_ENCODING'] ?? '', 'gzip') !== false) {
		header('Content-Encoding: gzip');
		$bytes = gzencode($bytes);
	}
	echo $bytes;
	exit;
}

function fail($errorNo, $message) {
	answer(answerHeader($errorNo) . block($message));
}

// The login comes with the first request and is kept in the session that the driver names later.
if (isset($_POST['PHPSESSID'])) {
	session_id($_POST['PHPSESSID']);
	session_start();
	if (!isset($_SESSION['login'])) {
		fail(1, 'unknown session');
	}
	$login = $_SESSION;
} else {
	$login = array();
	foreach (array('login', 'password', 'host', 'port', 'db') as $key) {
		$login[$key] = $_POST[$key] ?? '';
	}
}
$db = new mysqli($login['host'], $login['login'], $login['password'], $login['db'], (int) $login['port']);
if ($db->connect_errno) {
	fail($db->connect_errno, $db->connect_error);
}
if (!isset($_POST['PHPSESSID'])) {
	session_start();
	$_SESSION = $login;
}

switch ($_POST['action'] ?? '') {
	case 'C':
		answer(answerHeader(0) . block($db->host_info) . block((string) $db->protocol_version) . block($db->server_info));
	case 'Q':
		$result = $db->query($_POST['query'] ?? '');
		answer(answerHeader(0) . resultSet($result, $db->errno, $db->error, $db->affected_rows, $db->insert_id));
	case 'QPS':
		// the statement and its parameters, joined by "|_|"; each parameter is bound as a string
		$parts = explode('|_|', $_POST['query'] ?? '');
		$statement = $db->prepare(array_shift($parts));
		if (!$statement) {
			answer(answerHeader(0) . resultSet(false, $db->errno, $db->error, 0, 0));
		}
		$statement->execute($statement->param_count > 0 ? $parts : null);
		$result = $statement->get_result();
		answer(answerHeader(0) . resultSet($result, $statement->errno, $statement->error, $statement->affected_rows, $statement->insert_id));
	default:
		fail(2, 'unknown action');
}
