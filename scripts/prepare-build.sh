#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs onto the class paths, makes their
# resources link against Debian's API-29 framework-res, runs aapt, and copies src/main/java less
# the files named in pending.txt to the compilers' source root.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/generated-sources/src" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # aar, classes dir
  local aar=$1 out=$2 tmp
  tmp=$(mktemp -d)
  unzip -q -o "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$out"
  for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
  if [ -d "$tmp/res" ] && [ -s "$tmp/R.txt" ]; then
    local name pkg
    name=$(basename "$aar" .aar)
    pkg=$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    mv "$tmp/res" "$T/aar-res/$name"
    echo "$pkg" >> "$T/aar-res/packages.txt"
  fi
  rm -rf "$tmp"
}
: > "$T/aar-res/packages.txt"
for a in "$T"/aar/main/*.aar; do [ -f "$a" ] && unpack "$a" "$T/classes"; done
for a in "$T"/aar/test/*.aar; do [ -f "$T/aar/main/${a##*/}" ] || unpack "$a" "$T/test-classes"; done

# Library resources newer than API 29, rewritten so that aapt v1 links them.
find "$T/aar-res" -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
find "$T/aar-res" -name '*.xml' -print0 | xargs -0 -r sed -i \
  -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
  -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
  -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' \
  -e 's|<attr name="android:lStar"\s*/>|<attr name="lStar" format="float"/>|g' \
  -e 's| android:lStar="[^"]*"||g' \
  -e 's|"@id/|"@+id/|g'

res_args=(-S src/main/res)
# roundedimageview's attrs are declared by the app's own res (same formats, pinned ids).
for d in "$T"/aar-res/*/; do [[ $d == *roundedimageview* ]] || res_args+=(-S "$d"); done
extra=$(sort -u "$T/aar-res/packages.txt" | grep -v '^com.quamedex.market$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${res_args[@]}" -A src/main/assets -I "$FW" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# core 1.7+ reads ColorStateListItem_android_lStar (SwitchCompat's tints); lStar is local here.
find "$T/generated-sources/r" -name R.java -exec sed -i \
  's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +

# The compilers' source root: src/main/java less the pending list.
cp -r src/main/java "$T/generated-sources/src"
# The stand-ins for outside code (stubs/) compile with the app.
cp -r stubs/src/main/java/. "$T/generated-sources/src"
if [ -f pending.txt ]; then
  while IFS= read -r p; do
    [ -n "$p" ] && rm -f "$T/generated-sources/src/${p#src/main/java/}"
  done < pending.txt
fi
