#!/usr/bin/env bash
# The whole-tree check: compiles every source file (src/main/java, stubs/, the generated R) and prints
# the number of javac errors in each file, then the total.
# Run from the project's root: bash build/check-tree.sh   (the full javac output: the log it names at the end)
set -uo pipefail
[ -f target/classpath.txt ] || mvn -B -q generate-sources dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null || exit 1
bash build/android.sh "$PWD" "$PWD/target" /usr/share/android-framework-res/framework-res.apk || exit 1
out=$(mktemp -d /tmp/check-tree.XXXXXX)
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null > "$out/files.txt"
javac -d "$out" -encoding UTF-8 -source 8 -target 8 -proc:none -nowarn -Xlint:-options -Xmaxerrs 1000000 \
  -implicit:none -cp "target/classes:$(cat target/classpath.txt)" @"$out/files.txt" > "$out/log.txt" 2>&1
errors=$(grep -oE '^[^ :]+\.java:[0-9]+: error' "$out/log.txt" | cut -d: -f1)
[ -n "$errors" ] && sort <<<"$errors" | uniq -c | sort -rn
echo "total: $(grep -c . <<<"$errors" || true) errors in $(sort -u <<<"$errors" | grep -c . || true) files; log: $out/log.txt"
find "$out" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} +
