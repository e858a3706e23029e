#!/bin/bash
# usage: aapt.sh <basedir> <builddir> <framework-res.apk>
# 1. explodes target/aars/{main,test}/*.aar into target/aars/x/<name>/ and unpacks each classes.jar
#    (and libs/*.jar) into target/classes (main) or target/test-classes (test);
# 2. runs Debian's aapt (v1) once over the app's res and every AAR's res: resources APK + R.java.
set -euo pipefail
BASE=$1; T=$2; FW=$3
X=$T/aars/x; OUT=$T/aapt; GEN=$T/generated-sources/aapt
rm -rf "$X" "$OUT" "$GEN"; mkdir -p "$X" "$OUT/res" "$GEN" "$T/classes" "$T/test-classes"
RES=(-S "$BASE/src/main/res")
PKGS=()
for scope in main test; do
  [ "$scope" = main ] && CL=$T/classes || CL=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$X/$name
    mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$CL" && jar xf "$j" && rm -f META-INF/MANIFEST.MF)
    done
    if [ -f "$d/AndroidManifest.xml" ]; then
      pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # framework-res.apk (-I) is API 29: drop resource dirs for API 30+ (they use android: names 29 lacks)
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
        -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
      # aapt v1 does not know aapt2's short <id name=".."/> form
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      # ... and android:lStar (API 31) in core's ColorStateListItem styleable
      find "$d/res" -name '*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
      RES+=(-S "$d/res")
    fi
  done
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.alnodor.kiosk' | paste -sd: -)
echo "aapt: ${#PKGS[@]} AAR packages, $(( ${#RES[@]} / 2 )) res dirs"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${RES[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
