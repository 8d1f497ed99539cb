#!/usr/bin/env bash
# Starts the EIBView stand-in on this machine, starts the app against it and searches the given
# registration numbers, then stops the stand-in.
# Usage: ./search.sh 'NO1,NO2,...'   (an empty or blank item is typed as it is)
# PORT (default 18080) and RECORDS (default stubs/eibview/records.xml) may be set.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-18080}
java stubs/eibview/EibViewServer.java "$port" ${RECORDS:-stubs/eibview/records.xml} &
standin=$!
trap 'kill $standin' EXIT
for i in $(seq 100); do
  (exec 3<>/dev/tcp/127.0.0.1/"$port") 2>/dev/null && break
  sleep 0.2
done
mvn -B -q test -Dtest=RunApp -Drta.base.url=http://127.0.0.1:"$port"/eibview.asmx -Dregno="${1:-}"
