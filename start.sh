#!/usr/bin/env bash
# The start: builds the app, then runs it under Robolectric (its host here) against the server
# stand-in, from its launcher. Arguments are steps (see README); -Dstart.routes=FILE in JAVA_OPTS
# names another routes file.
set -e
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED -cp "target/classes:$(cat target/classpath.txt)" start.Start "$@"
