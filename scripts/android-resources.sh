#!/usr/bin/env bash
# The Android steps Maven has no plugin for here (run by exec-maven-plugin at generate-sources):
# unpacks the AARs that maven-dependency-plugin copied onto the class path, links src/main/res with
# the AARs' res through Debian's aapt (v1) into R and target/resources.ap_, writes each library's R
# class over the app's final ids, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
app=com.mivorio.dev540689.app554250
t=$PWD/target x=$PWD/target/aar gen=$PWD/target/generated-sources/r
rm -rf "$x" "$gen"
mkdir -p "$x/test" "$gen" "$t/classes" "$t/test-classes/com/android/tools"

unpack() { # the AAR, the folder to unpack into, the class folder
  local d=$2/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$3"
  done
  [ -d "$d/res" ] || return 0
  # aapt v1 rejects three forms these AARs use: <id/> items in values, a format on a re-declared
  # android: attribute, and a forward "@id/" reference in a layout.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
}
for a in "$t"/aars/*.aar; do unpack "$a" "$x" "$t/classes"; done
for a in "$t"/aars/test/*.aar; do unpack "$a" "$x/test" "$t/test-classes"; done

# The first -S wins: the app's res, then the libraries from the most dependent (material) to core.
res=(-S src/main/res -S "$x/material-1.4.0/res")
for d in "$x"/*/res; do
  case $d in */material-*|*/core-1.6.0/*) ;; *) res+=(-S "$d") ;; esac
done
res+=(-S "$x/core-1.6.0/res")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --output-text-symbols "$t" -F "$t/resources.ap_"

# Library code reads its own R class; each one extends the app's classes, which hold the final ids.
r=$gen/${app//.//}/R.java
sed -i 's/public static final class /public static class /' "$r"
types=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' "$r")
for m in "$x"/*/AndroidManifest.xml; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1)
  [ -z "$p" ] || [ "$p" = "$app" ] && continue
  mkdir -p "$gen/${p//.//}"
  {
    echo "package $p;"
    echo "public final class R {"
    for k in $types; do echo "  public static class $k extends $app.R.$k {}"; done
    echo "}"
  } > "$gen/${p//.//}/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$app
EOF
