#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes (and bundled jars) into target/classes,
# their resources for aapt. Then aapt makes R.java for the app and each library package, and the resource
# apk and the test config that Robolectric loads (binary resources mode).
# The older version's libraries (support library, RxAndroid, RxLifecycle, Fresco) keep their resources out of
# the program's run: a second aapt run makes com.jalnotra.appmodule.R from src/appmodule/res and their R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aars/unpacked"
res_args=()
packages=()
older_res_args=()
older_packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/unpacked/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # unzip exits 11 when a jar has no META-INF to leave out
    [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && { unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$name" in
      com.android.support.*|android.arch.*|io.reactivex.*|com.trello.*|com.facebook.*)
        older_res_args+=(-S "$dir/res"); older_packages+=("$pkg") ;;
      *) res_args+=(-S "$dir/res"); packages+=("$pkg") ;;
    esac
  fi
done
mkdir -p "$T/assets"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A "$T/assets" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
# The older version's R (com.jalnotra.appmodule.R) and its libraries' R classes; no apk of it is used.
if [ -f src/appmodule/AndroidManifest.xml ]; then
  older_extra=$(IFS=:; echo "${older_packages[*]}")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/appmodule/AndroidManifest.xml -S src/appmodule/res "${older_res_args[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$older_extra"
fi
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_merged_assets=$root/$T/assets
android_custom_package=com.jalnotra.assistant
PROPS
