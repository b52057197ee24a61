#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aar, puts their classes on the
# class path ($1/classes, or $1/test-classes for the test libraries) and makes R with aapt.
set -e
T="$1"; FRAMEWORK="$2"; ROOT="$(cd "$(dirname "$0")" && pwd)"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
RES=(); PKGS=()
for aar in "$T"/aar/*.aar; do
    d="${aar%.aar}"
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && (cd "$d" && unzip -qo "$aar")
    fi
    out="$T/classes"
    case "$(basename "$d")" in androidx.test*) out="$T/test-classes";; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out" && unzip -qo "$jar" -x 'META-INF/*')
    done
    if [ -d "$d/res" ] && [ "$out" = "$T/classes" ]; then
        # androidx.core's resources are support-compat's, by the same names: its R is made from those
        case "$(basename "$d")" in androidx.core.*) ;; *) RES+=(-S "$d/res");; esac
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
    -S "$ROOT/src/main/res" "${RES[@]}" "${ASSETS[@]}" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"
