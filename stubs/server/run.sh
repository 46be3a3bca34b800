#!/bin/sh
# Starts the server stand-in on this machine: port from -Drally.port / RALLY_PORT (default 8765).
# org.json comes from Robolectric's android-all jar, which `sh build.sh` has fetched.
set -e
cd "$(dirname "$0")/../.."
J=$(ls ~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar | head -1)
mkdir -p target/stub-server
javac -nowarn -d target/stub-server -cp "$J" stubs/server/java/com/lannebex/rally/stubserver/*.java
exec java -cp "target/stub-server:$J" "$@" com.lannebex.rally.stubserver.StubServer
