#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that the build copied to target/aars, puts
# their classes on the class paths (target/classes) and compiles the app's resources with the
# libraries' through Debian's aapt: R for the app and every library package, and the resource
# file target/dorlerex.ap_ that Robolectric loads (src/test/resources/.../test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
T=target
R=$T/generated-sources/r
mkdir -p "$T/classes" "$T/aar" "$R"
res=(-S src/main/res)
pkgs=()
for aar in "$T"/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
        done
        # Library resource forms that the old aapt rejects.
        if [ -d "$d/res" ]; then
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's/<id name=/<item type="id" name=/g' \
                -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' {} +
        fi
    fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J "$R" -F "$T/dorlerex.ap_"
# Every package shares the app's ids, so each library R is an empty subclass of the app's R.
app=$R/com/dorlerex/R.java
sed -i -e 's/public static final class/public static class/' -e 's/public final class R/public class R/' "$app"
kinds=$(sed -n 's/.*public static class \([a-z_]*\).*/\1/p' "$app")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    if [ "$pkg" = com.dorlerex ]; then continue; fi
    mkdir -p "$R/${pkg//.//}"
    {
        echo "package $pkg;"
        echo "public final class R {"
        for k in $kinds; do echo "    public static class $k extends com.dorlerex.R.$k {}"; done
        echo "}"
    } > "$R/${pkg//.//}/R.java"
done
