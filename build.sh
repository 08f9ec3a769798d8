#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build dir>/aar (their classes onto the class path, their
# res to aapt), links src/main/res with them into R.java and the resource APK, and tells
# Robolectric where the manifest and that APK are.
set -e
cd "$(dirname "$0")"
out=$(mkdir -p "${1:-target}" && cd "${1:-target}" && pwd); framework=${2:-/usr/share/android-framework-res/framework-res.apk}
res="-S src/main/res"; packages="com.common.lib"
for aar in "$out"/aar/*.aar; do
  dir=${aar%.aar}; rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (mkdir -p "$out/classes" && cd "$out/classes" && jar xf "$dir/classes.jar")
  if [ -d "$dir/res" ]; then
    # aapt 10 knows no short <id name="x"/> tag
    sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' "$dir"/res/values*/*.xml 2>/dev/null || true
    res="$res -S $dir/res"
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages="$packages:$package"
done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml $res -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$packages"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$out/resources.ap_" \
  > "$out/test-classes/com/android/tools/test_config.properties"
