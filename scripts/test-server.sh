#!/usr/bin/env bash
# Sets up and starts the local Linux test server that Helper reaches over SSH: Debian's
# openssh-server on 127.0.0.1:22, user svcuser (password svcuser-test), the folders the settings
# in resource/GlobalFoundries/etest.properties name, and the stand-in server scripts. Run as root.
set -euo pipefail
here=$(cd "$(dirname "$0")/.." && pwd)
if ! command -v sshd >/dev/null && [ ! -x /usr/sbin/sshd ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq openssh-server >/dev/null
fi
id svcuser >/dev/null 2>&1 || useradd -m -s /bin/bash svcuser
echo 'svcuser:svcuser-test' | chpasswd
mkdir -p /customapps/mtqa_util /customapps/stubs /run/sshd
chown svcuser /customapps/mtqa_util
ln -sfn "$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")" /customapps/jdk
install -m 755 "$here"/stubs/server/*.sh /customapps/stubs/
ssh-keygen -A >/dev/null
cat > /etc/ssh/sshd_config.d/mtqa-test.conf <<'CONF'
ListenAddress 127.0.0.1
PasswordAuthentication yes
KexAlgorithms +diffie-hellman-group-exchange-sha1,diffie-hellman-group14-sha1
HostKeyAlgorithms +ssh-rsa
CONF
if ! pgrep -x sshd >/dev/null; then
	/usr/sbin/sshd
fi
echo "test server: svcuser@127.0.0.1:22"
