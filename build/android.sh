#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars onto the class paths, then has
# Debian's aapt make R (com.ixrario.app, com.ixrario.app.libs and each AAR's package) and the resources
# apk that Robolectric loads. Called by the pom in generate-sources: android.sh <basedir> <target> <framework-res.apk>
set -euo pipefail
base=$1 target=$2 framework=$3
aars=$target/aars unpacked=$target/aar gen=$target/generated-sources/r apk=$target/resources.ap_
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$gen"

for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$name" in
    androidx.test.*) classes=$target/test-classes ;;
    *) classes=$target/classes ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  touch "$dir/.done"
done

# aapt: skipped when the resources apk is newer than every input
if [ -f "$apk" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" "$aars" -newer "$apk" -print -quit)" ]; then
  exit 0
fi
args=() packages=()
for dir in "$unpacked"/*; do
  case "$(basename "$dir")" in androidx.test.*) continue ;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}"):com.ixrario.app.libs
new=$gen.$$ && rm -rf "$new" && mkdir -p "$new"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" -A "$base/src/main/assets" "${args[@]}" -J "$new" -F "$apk.$$" --extra-packages "$extra"
# the first commit's own com.ixrario.app.Manifest stands in for the one aapt writes from the manifest's permissions
rm -f "$new/com/ixrario/app/Manifest.java"
rm -rf "$gen.old" && mv "$gen" "$gen.old" && mv "$new" "$gen" && mv "$apk.$$" "$apk" && rm -rf "$gen.old"
