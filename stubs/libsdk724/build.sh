#!/usr/bin/env bash
# Builds the stand-ins of the payment module's native library and key material (see sdk724.c):
# the gateway stand-in's TLS key pair (target/sdk724/gateway.p12), the module's key store asset
# with its certificate (target/sdk724/assets/zz_sdk_gateway_trust.p12) and libsdk724.so for the
# host JVM, which returns the certificate's digest. Called by scripts/resources.sh with target/.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$1/sdk724
mkdir -p "$out/assets"
if [ ! -f "$out/gateway.p12" ]; then
  keytool -genkeypair -alias gateway -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=127.0.0.1" \
    -ext san=ip:127.0.0.1 -keystore "$out/gateway.p12" -storetype PKCS12 \
    -storepass sdk724-stand-in -keypass sdk724-stand-in 2>/dev/null
  keytool -exportcert -alias gateway -keystore "$out/gateway.p12" -storepass sdk724-stand-in \
    -file "$out/gateway.cer" 2>/dev/null
  rm -f "$out/assets/zz_sdk_gateway_trust.p12"
  keytool -importcert -noprompt -alias gateway -file "$out/gateway.cer" -storetype PKCS12 \
    -keystore "$out/assets/zz_sdk_gateway_trust.p12" -storepass sdk724-stand-in 2>/dev/null
fi
if [ ! -f "$out/libsdk724.so" ] || [ "$here/sdk724.c" -nt "$out/libsdk724.so" ] || [ "$out/gateway.p12" -nt "$out/libsdk724.so" ]; then
  digest="$here/../stub/gateway/CertificateDigest.java"
  local_pin=$(java "$digest" "$out/gateway.cer" sdk724-stand-in)
  utc_pin=$(java -Duser.timezone=UTC "$digest" "$out/gateway.cer" sdk724-stand-in)
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
    -DSDK724_PIN_LOCAL="\"$local_pin\"" -DSDK724_PIN_UTC="\"$utc_pin\"" \
    -o "$out/libsdk724.so" "$here/sdk724.c"
fi
