#!/usr/bin/env bash
# Unpacks the support-library AARs, makes R and the resource apk with Debian's aapt,
# and writes Robolectric's test_config.properties.
set -euo pipefail
root=$(pwd)
t=$root/target
mkdir -p src/main/assets "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-x"
res_args=()
pkgs=()
unpack() { # aar, classes dir
    local name=$(basename "$1" .aar) d
    d=$t/aar-x/$name
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
}
for a in "$t"/aar/*.aar; do [ -e "$a" ] && unpack "$a" "$t/classes"; done
for a in "$t"/test-aar/*.aar; do [ -e "$a" ] && [ ! -e "$t/aar/$(basename "$a")" ] && unzip -qo "$a" classes.jar -d "$t/aar-x/test-$(basename "$a" .aar)" && { unzip -qo "$t/aar-x/test-$(basename "$a" .aar)/classes.jar" -d "$t/test-classes" -x 'META-INF/*' || [ $? -eq 11 ]; }; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$root/src/main/assets
P
