#!/usr/bin/env bash
# The README's start command: builds, starts the backend stand-in as a process on a free port of
# this machine, then launches the app under Robolectric (RunApp) against it and performs the steps:
#   bash tools/run-app.sh 'click:Get Started;wait:2000;swipe:up'
# Further arguments go to the app's run, e.g. -Dapp.update.versionCode=999 (the app store stand-in
# then offers that update).
# Screens are printed and written to app/target/run/screen-N.png. The stand-in stops afterwards.
set -euo pipefail
cd "$(dirname "$0")/.."
steps=${1:-}
mvn -B -q -pl stubs/server -am install -DskipTests
port=$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
java -cp 'stubs/server/target/*:stubs/server/target/lib/*' stubserver.StubServerKt "$port" > stubs/server/target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until python3 -c "import socket; socket.create_connection(('127.0.0.1', $port), 1)" 2>/dev/null; do sleep 0.3; done
echo "backend stand-in on http://127.0.0.1:$port (log: stubs/server/target/server.log)"
mvn -B -q test -pl app -am -Dtest=RunApp "-Dapp.steps=$steps" "-Dapp.backend.url=http://127.0.0.1:$port" "${@:2}"
