#!/bin/sh
# Stand-in for the igate (eTest parser) stop script: ends a running igate-start.sh, logs a line on
# standard output and stops.
pkill -u "$(id -u)" -f IgateMain
echo "$(date '+%Y-%m-%d %H:%M:%S,000') igate stopped"
