#!/bin/sh
# Stand-in for the igate (eTest parser) start script: logs a line on standard output and keeps
# running as a process named IgateMain until igate-stop.sh ends it.
exec 2>&1
echo "$(date '+%Y-%m-%d %H:%M:%S,000') igate started"
exec sh -c 'while :; do sleep 5; done' IgateMain
