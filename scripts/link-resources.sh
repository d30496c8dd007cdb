#!/usr/bin/env bash
# Links res/ with Debian's aapt: each AAR that Maven copied to target/aar gives its classes to
# target/classes and its res/ to the one aapt call, which writes target/resources.ap_ and the
# libraries' R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-res
gen=target/generated-sources/r
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" target/classes
res=()
pkgs=()
for aar in target/aar/*.aar; do
  dir="$out/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] || continue
  # aapt v1 takes ids in values files only as items.
  { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name=\("[^"]*"\)[^>]*>/<item type="id" name=\1\/>/g'
  res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F target/resources.ap_ -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# src/main/java holds the app's own R with its fixed numbers.
rm -f "$gen/com/dorvelin/harshpe/R.java"
