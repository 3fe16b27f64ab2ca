#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path and
# makes R (for the app and every AAR package) and target/resources.ap_ with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
X=target/aar-x
mkdir -p $X target/generated-sources/r target/classes target/test-classes/com/android/tools
RES=""
PKGS=""
for a in target/aar/*.aar; do
  n=$(basename "$a" .aar)
  rm -rf "$X/$n"; mkdir -p "$X/$n"; unzip -oq "$a" -d "$X/$n"
  for j in "$X/$n"/classes.jar "$X/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -oq "$j" -d target/classes -x 'META-INF/*'; fi
  done
  case "$n" in support-compat-*) continue ;; esac
  if [ -d "$X/$n/res" ]; then RES="$RES -S $X/$n/res"; fi
  p=$(tr '\n' ' ' < "$X/$n/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  if [ -n "$p" ] && [ -d "$X/$n/res" ]; then PKGS="$PKGS:$p"; fi
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets $RES -I /usr/share/android-framework-res/framework-res.apk \
  -F target/resources.ap_ --extra-packages "$(echo "$PKGS" | cut -c2-)"
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/target/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=dating.inmessage.net
P
