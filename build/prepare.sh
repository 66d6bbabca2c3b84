#!/usr/bin/env bash
# Build step run by Maven (generate-sources): takes classes.jar and res/ out of every AAR that
# maven-dependency-plugin copied to target/aars, then links the app's resources with Debian's aapt
# into R classes (one per package that the code imports R from) and into the resource APK that
# Robolectric loads.
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/classes" "$t/aar" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
app_packages=com.obvidex.lib_base:com.obvidex.lib_icon:com.obvidex.moudle_home:com.lanmenix:com.garsatro:com.example.lib_customer:com.example.lib_database:com.example.moudle_kucun:com.example.moudle_shouye:com.example.moudle_goodsgroup:com.example.moudle_mendian:tools
packages=$app_packages
res_args=(-S "$base/src/main/res")
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$t/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$t/classes"; done
    # aapt (v1) refuses <id name="..."/> in values files.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  case $name in support-*|material-*) continue ;; esac   # classes only: their attrs clash with androidx's
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done
# SmartRefreshLayout still names the support library's classes: move them to AndroidX.
java -cp "$(echo "$t"/tools/*.jar | tr ' ' ':')" "$base/build/Jetify.java" "$t/classes/com/scwang"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  --extra-packages "$packages" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.obvidex
PROPS
