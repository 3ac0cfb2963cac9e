#!/bin/sh
# Run by Maven: unpacks the AARs in target/aar onto the class path, links all resources with
# Debian's aapt (target/res.apk, R.java in target/gen) and tells Robolectric where they are.
set -e
T=$PWD/target
[ -f "$T/res.apk" ] && [ -z "$(find pom.xml res.sh src/main/AndroidManifest.xml src/main/res -newer "$T/res.apk")" ] && exit 0
mkdir -p "$T/classes" "$T/gen" "$T/test-classes/com/android/tools"
RES="" PKGS=""
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  [ -d "$d/res" ] || continue
  # aapt v1 rejects <id name=...> and a format on android: attrs
  find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt p -f -m --auto-add-overlay --extra-packages "${PKGS#:}" -M src/main/AndroidManifest.xml \
  -S src/main/res $RES -I /usr/share/android-framework-res/framework-res.apk -J "$T/gen" -F "$T/res.apk"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/res.apk" \
  "$PWD/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
