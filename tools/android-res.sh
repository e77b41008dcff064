#!/usr/bin/env bash
# Android build step that Maven has no plugin for (run by exec-maven-plugin in generate-sources).
# Input: the AARs that maven-dependency-plugin copied to target/aar/<name>-aar/<name>.aar
#        (test-only ones to target/aar-test/), the app's AndroidManifest.xml, res/ and assets/.
# Output:
#   target/classes/            classes.jar (+ libs/*.jar) of every AAR, unpacked (test AARs: target/test-classes/)
#   target/generated-sources/r R.java for the app and for every AAR package (same ids, as AGP does)
#   target/app.ap_             compiled resources + manifest, what Robolectric loads (binary resources mode)
#   target/test-classes/com/android/tools/test_config.properties   tells Robolectric where app.ap_ is
# Needs: bash, coreutils, sed, awk, grep, a JDK (jar, javap; unzip if present), Debian's aapt and
#        android-framework-res (API 29):  apt-get install -y aapt android-framework-res
set -euo pipefail

: "${TARGET:?}" "${MANIFEST:?}" "${RES_DIR:?}" "${ASSETS_DIR:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}" "${ANDROID_ALL:?}"
MAX_API=${MAX_API:-35}          # drop library res folders qualified -vNN above this (android-all's API level)
JDK_BIN=${JDK_BIN:-$(dirname "$(readlink -f "$(command -v javac)")")}

for tool in aapt "$JDK_BIN/jar" "$JDK_BIN/javap"; do
  command -v "$tool" >/dev/null || { echo "android-res.sh: $tool not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

unpack() { # unpack ARCHIVE DIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JDK_BIN/jar" xf "$(readlink -f "$1")"); fi
}

# 1. Unpack the AARs; their classes go where javac, kotlinc and surefire look anyway.
X=$TARGET/aar-x; rm -rf "$X"; mkdir -p "$X" "$TARGET/classes" "$TARGET/test-classes"
for scope in aar aar-test; do
  out=$TARGET/classes; [ "$scope" = aar-test ] && out=$TARGET/test-classes
  for f in "$TARGET/$scope"/*/*.aar; do
    [ -e "$f" ] || continue
    d=$X/$scope/$(basename "$f" .aar); unpack "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unpack "$j" "$d/classes"; done
    [ -d "$d/classes" ] && cp -r "$d/classes/." "$out/"
  done
done
rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"

# 2. Debian's aapt knows the framework of API 29 only. Add the public ids that API 30..MAX_API added
#    (read from android-all's android.R) as a second include package, so that library resources that
#    use android:lStar, @android:color/system_*, ... link with their real ids.
E=$TARGET/android-extra; rm -rf "$E"; mkdir -p "$E/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$E/AndroidManifest.xml"
aapt dump resources "$FRAMEWORK_RES" 2>/dev/null | awk '/spec resource 0x/ && /flags=0x4/ {print $3}' > "$E/known-ids.txt"
classes=$("$JDK_BIN/jar" tf "$ANDROID_ALL" | sed -n 's#^android/R\$\([a-z]*\)\.class$#android.R$\1#p' | grep -v styleable)
# shellcheck disable=SC2086
"$JDK_BIN/javap" -constants -cp "$ANDROID_ALL" $classes | awk -v known="$E/known-ids.txt" -v dir="$E/res/values" '
  BEGIN { while ((getline id < known) > 0) k[tolower(id)] = 1
          pub = dir "/public.xml"; val = dir "/values.xml"
          print "<resources>" > pub; print "<resources>" > val }
  /^public (static )?final class android\.R\$/ { t = $0; sub(/.*android\.R\$/, "", t); sub(/[^a-z].*/, "", t) }
  /public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ {
    n = $5; v = $7; sub(/;/, "", v); id = sprintf("0x%08x", v)
    if (id in k) next
    if (t == "style") gsub(/_/, ".", n)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, n, id > pub
    if (t == "attr") printf "  <attr name=\"%s\" format=\"%s\"/>\n", n, (n == "lStar" ? "float" : "reference|color|dimension|boolean|integer|float|string|fraction") > val
    else if (t == "color" || t == "drawable") printf "  <%s name=\"%s\">#00000000</%s>\n", t, n, t > val
    else if (t == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", n > val
    else if (t == "string") printf "  <string name=\"%s\">x</string>\n", n > val
    else if (t == "bool") printf "  <bool name=\"%s\">false</bool>\n", n > val
    else if (t == "integer") printf "  <integer name=\"%s\">0</integer>\n", n > val
    else if (t == "dimen") printf "  <dimen name=\"%s\">0dp</dimen>\n", n > val
    else if (t == "array") printf "  <array name=\"%s\"/>\n", n > val
    else if (t == "style") printf "  <style name=\"%s\" parent=\"\"/>\n", n > val
    else printf "  <item type=\"%s\" name=\"%s\">#00000000</item>\n", t, n > val
  }
  END { print "</resources>" > pub; print "</resources>" > val }'
aapt package -f -x -M "$E/AndroidManifest.xml" -S "$E/res" -F "$TARGET/android-extra.apk"

# 3. Copy each library's res/ and rewrite what only aapt2 understands:
#    <id name=x/> -> <item type="id">; <macro> (material) inlined; format= on android: attrs dropped
#    (constraintlayout); percent <dimen> -> fraction item (material); "@id/x" -> "@+id/x" (forward refs).
L=$TARGET/aar-res; rm -rf "$L"; mkdir -p "$L"
S_ARGS=(); PKGS=()
find "$X/aar" -path '*/res/values*' -name '*.xml' \
  -exec sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#\1\t\2#p' {} + > "$TARGET/macros.tsv"
inline_macros() { # inline_macros FILE: @macro/NAME -> its value
  awk -v map="$TARGET/macros.tsv" '
    BEGIN { FS = "\t"; while ((getline l < map) > 0) { split(l, a, "\t"); m[a[1]] = a[2] } }
    { out = ""; s = $0
      while (match(s, /@macro\/[A-Za-z0-9_.]+/)) {
        n = substr(s, RSTART + 7, RLENGTH - 7)
        out = out substr(s, 1, RSTART - 1) ((n in m) ? m[n] : substr(s, RSTART, RLENGTH)); s = substr(s, RSTART + RLENGTH)
      }
      print out s }' "$1" > "$1.tmp" && mv "$1.tmp" "$1"
}
for d in "$X"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  name=$(basename "$d"); r=$L/$name; cp -r "$d/res" "$r"
  # aapt2-only resource type (Amplify's developer menu, unused by the app) and the layout that uses it
  rm -rf "$r"/navigation*; { grep -rlZ --include='*.xml' '@navigation/' "$r" || true; } | xargs -0 -r rm -f
  for q in "$r"/*-v[0-9]*; do
    v=${q##*-v}; [[ "$v" =~ ^[0-9]+$ ]] && [ "$v" -gt "$MAX_API" ] && rm -rf "$q"
  done
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e '/<macro name=.*<\/macro>/d' {} +
  while IFS= read -r -d '' f; do inline_macros "$f"; done < <(grep -rlZ --include='*.xml' '@macro/' "$r" || true)
  find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  S_ARGS+=(-S "$r")
done
# An R class with the app's ids for every AAR package that some AAR's code uses (AGP makes them too).
grep -rhoa '[a-z][a-z0-9_/]*/R\$[a-z]' "$X"/aar/*/classes 2>/dev/null | sed 's#/R\$.$##' | sort -u > "$TARGET/r-refs.txt" || true
for d in "$X"/aar/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  grep -qx "${pkg//.//}" "$TARGET/r-refs.txt" && PKGS+=("$pkg")
done

# 4. One aapt run: app res first (it wins), then every library; R.java for the app and each library package.
A_ARGS=(); [ -d "$ASSETS_DIR" ] && A_ARGS+=(-A "$ASSETS_DIR")
for d in "$X"/aar/*/assets; do [ -d "$d" ] && A_ARGS+=(-A "$d"); done
GEN=$TARGET/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN"
extra=$(IFS=:; echo "${PKGS[*]}")
app_res=(); [ -d "$RES_DIR" ] && app_res=(-S "$RES_DIR")
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$MANIFEST" "${app_res[@]}" "${S_ARGS[@]}" "${A_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -I "$TARGET/android-extra.apk" \
  --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
  -J "$GEN" -F "$TARGET/app.ap_" 2> >(grep -v -e '^ResourceType W' -e 'warning: Package not found for resource #0101' >&2)

# 5. Robolectric's build-system API: where the compiled resources are.
mkdir -p "$TARGET/test-classes/com/android/tools"
{ echo "android_merged_manifest=$(readlink -f "$MANIFEST")"
  echo "android_resource_apk=$(readlink -f "$TARGET/app.ap_")"
  echo "android_custom_package=$APP_PACKAGE"; } > "$TARGET/test-classes/com/android/tools/test_config.properties"
echo "android-res.sh: $(( ${#S_ARGS[@]} / 2 )) AAR res folders linked; R classes for $APP_PACKAGE and ${#PKGS[@]} AAR packages"
