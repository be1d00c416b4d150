#!/usr/bin/env bash
# Unpacks every AAR in $1/aars into $1/aar/<name> (res/, AndroidManifest.xml) and puts the
# classes of its classes.jar (and of any jar under libs/) into $1/classes.
set -euo pipefail
target=$1
mkdir -p "$target/classes"
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jarfile in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jarfile" ] && (cd "$target/classes" && jar xf "$jarfile")
    done
done
rm -rf "$target/classes/META-INF"
