#!/usr/bin/env bash
# Unpacks the AAR libraries (their classes into target/classes), then runs aapt over the app's and the
# libraries' resources: R classes into target/generated-sources/r, the resource package for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
T=$root/target
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$T/classes" && jar xf "$jar")
    done
    rm -rf "$T/classes/META-INF"
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}"):ir.dorrora.sdk724
# the payment module's native library and key store stand-ins (stubs/libsdk724)
bash stubs/libsdk724/build.sh "$T"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -A "$T/sdk724/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.oblario.samanium
PROPS
