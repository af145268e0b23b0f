#!/usr/bin/env bash
# Hilt/Dagger via kapt WITHOUT the Hilt Gradle plugin, with some generated files checked in under src/main/java.
#   hilt-kapt.sh <basedir> prep    (generate-sources, before kapt)
#     target/kapt-java = src/main/java MINUS checked-in Dagger/Hilt output. kapt must not see those as inputs:
#     regenerating a type that is already an input makes javac's Filer fail
#     ("Attempt to recreate a file for type ..."), which aborts Hilt.
#   hilt-kapt.sh <basedir> dedupe  (generate-resources, after kapt, before kotlinc/javac)
#     delete kapt output whose relative path exists under src/main/java -> the checked-in copy wins.
set -euo pipefail
cd "$1"; B="$PWD"; SRC="$B/src/main/java"; T="$B/target"
case "$2" in
  prep)
    # target/classes = exploded AARs + our own output of the previous build. kapt must see the AARs (so its <output>
    # is moved elsewhere), but NOT our stale classes: e.g. a previous processedrootsentinel/_com_x_App.class makes
    # Hilt skip generating DaggerApp_HiltComponents_SingletonC ("cannot find symbol" on the 2nd build without clean),
    # and stale hilt_aggregated_deps would leak removed modules/entry points into the graph.
    LIB="$T/aars/.lib-classes"
    if [ -f "$LIB" ]; then
      (cd "$T/classes" && find . -type f | LC_ALL=C sort | LC_ALL=C comm -23 - "$LIB" | tr '\n' '\0' | xargs -0 -r rm -f)
    else
      echo "[hilt-kapt] WARNING: $LIB missing (target made by an older android-res.sh): run mvn clean once" >&2
    fi
    python3 "$B/src/build/sources.py" "$B" ;;
  dedupe)
    G="$T/generated-sources/kapt/compile"; [ -d "$G" ] || exit 0
    cd "$G"
    while IFS= read -r -d '' f; do
      if [ -f "$T/src-java/$f" ]; then rm -f "$f"; echo "[hilt-kapt] checked-in wins: ${f#./}"; fi
    done < <(find . -name '*.java' -print0) ;;
esac
