#!/usr/bin/env bash
# Android resource step for a plain-Maven build (no Android Gradle plugin, no SDK).
#  - unpacks every AAR that maven-dependency-plugin:list wrote to $AARS_LIST
#  - unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (test-scoped AARs: target/test-classes)
#  - runs Debian's aapt once over the app's res/ and every AAR's res/ (app first, then libraries in
#    dependency order: leftmost -S wins) -> target/resources.ap_ (binary resources + assets + manifest)
#    and R.java for the app package; R.java for every library package comes from build/RGen.java
#    (R_MODE=aapt: from aapt --extra-packages instead; same ids, 10x more java to compile)
# env: AARS_LIST TARGET APP_PACKAGE FRAMEWORK_RES [R_MODE]  (set by exec-maven-plugin in pom.xml)
set -euo pipefail
cd "$(dirname "$0")/.."                       # project base dir
: "${TARGET:=target}" "${AARS_LIST:=$TARGET/aars.txt}" "${APP_PACKAGE:?}" \
  "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR=$TARGET/aar
# the AARs' classes are unzipped into target/classes: when the AAR set changes, start those dirs afresh
# (otherwise classes of a previous version linger there)
if ! cmp -s "$AARS_LIST" "$TARGET/aars.previous.txt"; then
  rm -rf "$TARGET/classes" "$TARGET/test-classes" "$AAR_DIR"
  cp "$AARS_LIST" "$TARGET/aars.previous.txt"
fi
GEN=$TARGET/generated-sources/aapt
mkdir -p "$AAR_DIR" "$TARGET/classes" "$TARGET/test-classes" "$GEN"

# aapt 10 rejects res/navigation ("invalid resource directory name: ... navigation"):
# stage the app's res/, turning navigation/ into xml/ (and @navigation/ refs into @xml/)
STAGED=$TARGET/res-staged
rm -rf "$STAGED"; mkdir -p "$STAGED"; cp -r src/main/res/. "$STAGED/"
for d in "$STAGED"/navigation*; do
  [ -d "$d" ] || continue
  nd="$STAGED/xml${d#"$STAGED"/navigation}"; mkdir -p "$nd"; cp -r "$d"/. "$nd/"; rm -rf "$d"
done
{ grep -rlZ '@navigation/' "$STAGED" || true; } | xargs -0r sed -i 's#@navigation/#@xml/#g'
find "$STAGED" -name '*.xml' -not -path '*/values*' -print0 | xargs -0r sed -i 's#"@id/#"@+id/#g'
res_args=(-S "$STAGED")
asset_dirs=()
[ -d src/main/assets ] && asset_dirs+=(src/main/assets)
pkgs=()

# lines look like "   group:artifact:aar[:classifier]:version:scope:/abs/path.aar"
while read -r line; do
  line=${line#"${line%%[![:space:]]*}"}
  [[ $line == *:aar:* ]] || continue
  path=${line##*:}; rest=${line%:*}; scope=${rest##*:}
  ga=$(cut -d: -f1,2 <<<"$rest")
  dir=$AAR_DIR/${ga/:/_}
  if [ ! -f "$dir/.stamp" ] || [ "$path" -nt "$dir/.stamp" ] || [ "$(cat "$dir/.stamp")" != "$path" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$path" -d "$dir"
    # AAR res/ is written for aapt2; rewrite three aapt2-only spellings that aapt 10 rejects
    #  1. <id name="x"/>  ->  <item type="id" name="x"/>      ("Found tag id where item is expected")
    #  2. <attr format=".." name="android:x"/> inside a declare-styleable -> drop format=
    #     ("Attribute "android:translationX" has already been defined")
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0r perl -0pi -e '
        s{<id(\s+name="[^"]*")\s*/>}{<item type="id"$1/>}g;
        s{<id(\s+name="[^"]*")\s*>\s*</id>}{<item type="id"$1/>}g;
        s{<attr\s+format="[^"]*"\s+(name="android:[^"]*")}{<attr $1}g;
        s{<attr\s+(name="android:[^"]*")\s+format="[^"]*"}{<attr $1}g;'
      #  3. forward references "@id/x" to ids declared later in the same file: aapt2 allows them,
      #     aapt 10 says "No resource found that matches the given name": use "@+id/x"
      find "$dir/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0r sed -i 's#"@id/#"@+id/#g'
    fi
    echo "$path" > "$dir/.stamp"
  fi
  out=$TARGET/classes; [ "$scope" = test ] && out=$TARGET/test-classes
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if [ ! -f "$out/.aar-$(basename "$dir")-$(basename "$jar").stamp" ] || [ "$jar" -nt "$out/.aar-$(basename "$dir")-$(basename "$jar").stamp" ]; then
      # exit code 11 = "an excluded name was not in the jar": fine
      unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' -d "$out" 2>/dev/null || [ $? = 11 ]
      touch "$out/.aar-$(basename "$dir")-$(basename "$jar").stamp"
    fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  has_res=0; [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && has_res=1
  [ $has_res = 1 ] && res_args+=(-S "$dir/res")
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$dir/R.txt" ]; then
    pkgs+=("$pkg=$dir/R.txt")          # this library's code reads $pkg.R: RGen writes it from R.txt
  fi
  [ -d "$dir/assets" ] && asset_dirs+=("$dir/assets")
done < "$AARS_LIST"

# merged assets (app's win): aapt -A packs them into resources.ap_, where Robolectric 4.18 reads them
rm -rf "$TARGET/merged-assets"; mkdir -p "$TARGET/merged-assets"
for ((i=${#asset_dirs[@]}-1; i>=0; i--)); do cp -r "${asset_dirs[$i]}/." "$TARGET/merged-assets/"; done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u)
R_MODE=${R_MODE:-rgen}

# skip aapt when nothing it reads has changed (keeps R.java timestamps, so javac can skip too)
fingerprint=$({ cat "$AARS_LIST"; echo "$extra $R_MODE"; find src/main/res src/main/AndroidManifest.xml "$0" build/RGen.java \
  $( [ -d src/main/assets ] && echo src/main/assets ) -type f -printf '%p %T@ %s\n' | sort; } | sha1sum | cut -d' ' -f1)
if [ -f "$TARGET/resources.ap_" ] && [ "$(cat "$TARGET/aapt.fingerprint" 2>/dev/null)" = "$fingerprint" ]; then
  echo "aapt: resources up to date" >&2
  exit 0
fi
rm -f "$TARGET/aapt.fingerprint"
rm -rf "$GEN"; mkdir -p "$GEN"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs" >&2
mkdir -p "$TARGET/aapt"
extra_args=()
[ "$R_MODE" = aapt ] && extra_args=(--extra-packages "$(sed 's/=.*//' <<<"$extra" | paste -sd: -)")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  -A "$TARGET/merged-assets" \
  -J "$GEN" \
  --output-text-symbols "$TARGET/aapt" \
  "${extra_args[@]}" \
  -F "$TARGET/resources.ap_"
# the code names R.navigation.<graph>: give the app's R a navigation class with the ids aapt gave
# the graphs staged under xml/
navs=$( { find src/main/res -path '*/navigation*/*.xml' -printf '%f\n' 2>/dev/null || true; } | sed 's/\.xml$//' | sort -u | paste -sd' ' -)
if [ -n "$navs" ]; then
  NAVS="$navs" perl -0pi -e '
    my %id; my ($xml) = /public static final class xml \{(.*?)\n    \}/s;
    $id{$1} = $2 while $xml =~ /public static final int (\w+)=(0x[0-9a-f]+);/g;
    my $cls = "    public static final class navigation {\n";
    $cls .= "        public static final int $_=$id{$_};\n" for grep { exists $id{$_} } split / /, $ENV{NAVS};
    $cls .= "    }\n";
    s/\n\}\s*\z/\n$cls}\n/;
  ' "$GEN/$(tr . / <<<"$APP_PACKAGE")/R.java"
fi
# library R classes: only each library's own symbols (its R.txt), with the app's final ids, as AGP does.
# (aapt --extra-packages copies the app's whole R class into every package: 112 MB of java, +12 s of javac)
[ "$R_MODE" = aapt ] || java build/RGen.java "$TARGET/aapt/R.txt" "$GEN" $extra
echo "$fingerprint" > "$TARGET/aapt.fingerprint"
