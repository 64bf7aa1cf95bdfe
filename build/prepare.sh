#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar, puts their classes on the class path (target/classes), links the app's and the
# libraries' resources with Debian's aapt into target/resources.ap_ with their R classes, and fills
# target/generated-sources/app with src/main/java less the files listed in PENDING, plus stubs/.
# Argument: "exclude" (default) leaves the PENDING files out; "include" compiles them too.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target
mode=${1:-exclude}
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes.jar and libs/*.jar into target/classes; res/ fixed for aapt v1
mkdir -p "$target/aar-x" "$target/classes"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-x/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  # the old support library's resources are androidx core's under the same names: its classes only
  case $name in support-compat-*) rm -rf "$dir/res" ;; esac
  if [ -d "$dir/res" ]; then
    # aapt v1 can't read three forms that aapt2 writes
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  touch "$dir/.done"
done

# 1b. flexible-adapter 5.1.0, as served, is Java 21 bytecode (class version 65), which Java 17 can't
# read: javac and the tests' JVM are taken from target/jdk, the newest JDK under /usr/lib/jvm
# (Temurin's), or the running one when none is newer
jdk=$(ls -d /usr/lib/jvm/temurin-* 2>/dev/null | sort -V | tail -1 || true)
ln -sfn "${jdk:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}" "$target/jdk"

# 2. the active source tree
src=$target/generated-sources/app
rm -rf "$src" && mkdir -p "$src"
python3 - "$root" "$src" "$mode" <<'PY'
import os, shutil, sys
root, out, mode = sys.argv[1:4]
pending = set()
# DUPLICATES: second copies of a class that is built from another file; always left out
for name in (('DUPLICATES',) if mode == 'include' else ('PENDING', 'WAITING', 'DUPLICATES')):
    if os.path.exists(os.path.join(root, name)):
        for line in open(os.path.join(root, name)):
            line = line.split('#')[0].strip()
            if line:
                pending.add(line)
for base in ('src/main/java', 'stubs'):
    top = os.path.join(root, base)
    for d, _, files in os.walk(top):
        for f in files:
            if not f.endswith(('.java', '.kt')):
                if base == 'stubs':  # a stand-in's data file goes on the class path
                    dest = os.path.join(root, 'target', 'classes', os.path.relpath(os.path.join(d, f), top))
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    shutil.copyfile(os.path.join(d, f), dest)
                continue
            rel = os.path.relpath(os.path.join(d, f), root)
            if rel in pending:
                continue
            dest = os.path.join(out, os.path.relpath(os.path.join(d, f), top))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copyfile(os.path.join(d, f), dest)
PY

# 3. resources: the app's and each AAR's res/, linked in one package; an R class for each
args=()
pkgs=()
for dir in "$target"/aar-x/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# assets: the libraries' (e.g. libphonenumber's metadata) merged under the app's, as the Android build does
rm -rf "$target/assets" && mkdir -p "$target/assets"
for dir in "$target"/aar-x/*/assets src/main/assets; do
  if [ -d "$dir" ]; then cp -r "$dir"/. "$target/assets"/; fi
done
assets=(-A "$target/assets")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  "${assets[@]}" -I "$framework" --extra-packages "$extra" -J "$src" -F "$target/resources.ap_"

# 4. BuildConfig, and the resource settings that Robolectric reads from the class path
mkdir -p "$src/com/sylatra/consumer"
cat > "$src/com/sylatra/consumer/BuildConfig.java" <<'JAVA'
package com.sylatra.consumer;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.sylatra.consumer";
  public static final String VERSION_NAME = "1.8.7";
  public static final String ZALO_PAY_APP_ID = "0";
}
JAVA
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.sylatra.consumer
PROPS
