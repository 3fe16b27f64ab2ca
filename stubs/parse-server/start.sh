#!/usr/bin/env bash
# Starts PostgreSQL and the local Parse Server (http + LiveQuery ws on 127.0.0.1:1337/parse).
set -e
cd "$(dirname "$0")"

PORT="${PORT:-1337}"
HEALTH="http://127.0.0.1:${PORT}/parse/health"

healthy() { curl -s "$HEALTH" 2>/dev/null | grep -q '"status":"ok"'; }

if healthy; then
  echo "Parse Server already running on $HEALTH"
  exit 0
fi

[ -d node_modules ] || npm ci --no-audit --no-fund

if ! command -v pg_ctlcluster >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
fi

# First Debian cluster found (version not fixed); create one if there is none.
read -r PGVER PGCLUSTER < <(pg_lsclusters -h | awk 'NR==1 {print $1, $2}') || true
if [ -z "$PGVER" ]; then
  PGVER="$(ls /usr/lib/postgresql | sort -V | tail -1)"
  PGCLUSTER=main
  pg_createcluster "$PGVER" "$PGCLUSTER"
fi
if ! pg_lsclusters -h | awk -v v="$PGVER" -v c="$PGCLUSTER" '$1==v && $2==c {print $4}' | grep -q online; then
  pg_ctlcluster "$PGVER" "$PGCLUSTER" start
fi

psql_pg() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -qtA "$@"; }
for _ in $(seq 1 30); do psql_pg -c 'select 1' >/dev/null 2>&1 && break; sleep 1; done
if [ "$(psql_pg -c "select 1 from pg_roles where rolname='inmessage'")" != 1 ]; then
  psql_pg -c "create role inmessage login password 'inmessage'"
fi
if [ "$(psql_pg -c "select 1 from pg_database where datname='inmessage'")" != 1 ]; then
  psql_pg -c "create database inmessage owner inmessage"
fi
# Parse Server's geo queries (whereWithinKilometers: Encounters, Nearby) need PostGIS.
if [ ! -f "/usr/share/postgresql/$PGVER/extension/postgis.control" ]; then
  DEBIAN_FRONTEND=noninteractive apt-get install -y "postgresql-$PGVER-postgis-3"
fi
psql_pg -d inmessage -c "create extension if not exists postgis"

# Uploaded files (FileSystemAdapter: ./files of the server's working folder) live on the machine
# beside the database, so that the two stay together.
FILES_HOME="${PARSE_FILES_HOME:-/var/lib/inmessage}"
mkdir -p "$FILES_HOME"
HERE="$(pwd)"
(cd "$FILES_HOME" && exec nohup node "$HERE/index.js" >"$HERE/server.log" 2>&1) &
echo $! >server.pid

for _ in $(seq 1 60); do
  if healthy; then
    echo "Parse Server up on $HEALTH (pid $(cat server.pid))"
    exit 0
  fi
  if ! kill -0 "$(cat server.pid)" 2>/dev/null; then break; fi
  sleep 1
done
echo "Parse Server did not become healthy; last lines of server.log:" >&2
tail -n 40 server.log >&2
exit 1
