#!/bin/sh
# Stand-in for the DIS filter start script on the server: logs a line on standard output (the log
# runDisFilter hands it) and keeps running as a process named DISMain until it is killed.
exec 2>&1
echo "$(date '+%Y-%m-%d %H:%M:%S') DISMain started"
exec sh -c 'while :; do sleep 5; done' DISMain
