#!/usr/bin/env bash
# Starts the app: the stand-in file host (stubs/RemoteFileHost.java) on port 8080 with the sample
# data of stubs/www, then the app under Robolectric, its host (com.tools.devphotoeditor.AppStart).
# The IP services go through the JVM's proxy settings to the same file host.
set -euo pipefail
cd "$(dirname "$0")"
java stubs/RemoteFileHost.java stubs/www 8080 &
host=$!
trap 'kill $host' EXIT
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -Drobolectric.usePreinstrumentedJars=false \
    -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8080 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=8080 \
    -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.tools.devphotoeditor.AppStart
