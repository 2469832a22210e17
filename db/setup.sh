#!/usr/bin/env bash
# (Re)creates the database from db/schema.sql and db/data.sql on the local PostgreSQL server.
# Usage: db/setup.sh [database]   (default sysgrif; user/password postgres/postgres on localhost)
set -euo pipefail
cd "$(dirname "$0")"
DB=${1:-sysgrif}
export PGHOST=${PGHOST:-localhost} PGUSER=${PGUSER:-postgres} PGPASSWORD=${PGPASSWORD:-postgres}
export PGOPTIONS="-c client_min_messages=warning"
psql -q -d postgres -c "drop database if exists $DB with (force)" -c "create database $DB"
psql -q -o /dev/null -v ON_ERROR_STOP=1 -d "$DB" -f schema.sql -f data.sql
