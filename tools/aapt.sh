#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes into the class path, through the classes folder), then
# links the app's res/ with the AARs' res/ through Debian's aapt: writes R.java for the app and for each
# library package, and the resources APK that Robolectric loads (test_config.properties).
# Usage: aapt.sh <build dir>
set -euo pipefail
build=$1
aars=$build/aar
mkdir -p "$aars" "$build/classes" "$build/generated-sources/r"
for file in "$build"/aar-files/*.aar; do
    dir=$aars/$(basename "$file" .aar)
    if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -q -o "$file" classes.jar R.txt AndroidManifest.xml 'res/*' -d "$dir" || true
        # aapt (v1) reads ids only in their long form.
        [ ! -d "$dir/res/values" ] || sed -i 's|<id name=|<item type="id" name=|' "$dir"/res/values/*.xml
        [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$build/classes" || true
    fi
done
res_args=()
packages=()
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && [ -s "$dir/R.txt" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$build/generated-sources/r" -F "$build/resources.ap_"
