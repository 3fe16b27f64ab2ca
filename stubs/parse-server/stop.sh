#!/usr/bin/env bash
# Stops the Parse Server started by start.sh (PostgreSQL is left running).
set -e
cd "$(dirname "$0")"
if [ -f server.pid ]; then
  PID="$(cat server.pid)"
  if kill -0 "$PID" 2>/dev/null; then
    kill "$PID"
    for _ in $(seq 1 10); do kill -0 "$PID" 2>/dev/null || break; sleep 1; done
    kill -0 "$PID" 2>/dev/null && kill -9 "$PID"
  fi
  rm -f server.pid
  echo "Parse Server stopped"
else
  echo "No server.pid: nothing to stop"
fi
