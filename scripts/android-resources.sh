#!/usr/bin/env bash
# Unpacks the AAR libraries (classes into target/classes, res/ kept for aapt), makes R with Debian's aapt
# and writes the file through which Robolectric finds the app's manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
out=target/aar-unpacked
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
resdirs=()
pkgs=()
for aar in target/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$out/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        # aapt (v1) refuses <id name="x"/> in library values
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d target/classes -x 'META-INF/*' > /dev/null 2>&1
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d target/classes -x 'META-INF/*' > /dev/null 2>&1; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        resdirs+=(-S "$dir/res")
        pkgs+=("$pkg")
    fi
done
python3 scripts/jetify.py target/classes
extra=$(IFS=:; echo "${pkgs[*]:-}")
args=(package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res
      "${resdirs[@]}" --auto-add-overlay
      -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_)
[ -d src/main/assets ] && args+=(-A src/main/assets)
[ -n "$extra" ] && args+=(--extra-packages "$extra")
aapt "${args[@]}"
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.dorrivik.xiandaojiashop
PROPS
