#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (classes into the class path, res for aapt),
# then lets aapt make R for the app, flames and each library that reads its own R.
set -euo pipefail
target=$1
framework=$2
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=com.dalsaria.flames
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
  fi
  case $name in
    androidx.test*) out=$target/test-classes ;;
    *) out=$target/classes ;;
  esac
  if [ -f "$dir/classes.jar" ] && [ ! "$out/.$name.stamp" -nt "$aar" ]; then
    (cd "$out" && jar xf "$dir/classes.jar")
    rm -rf "$out/META-INF"
    touch "$out/.$name.stamp"
  fi
  if [ "$out" = "$target/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=$packages:$package
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$packages" \
  -I "$framework" -A src/main/assets \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
