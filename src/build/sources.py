#!/usr/bin/env python3
"""Mirrors src/main/java into the build's source roots, less the files that excluded-sources.txt leaves out.
   sources.py <basedir>
   target/src-java  : src/main/java less the left-out files (a compile root after kapt)
   target/kapt-java : target/src-java less the checked-in Dagger/Hilt output (kapt would make those types again)
excluded-sources.txt: one pattern a line (relative to src/main/java; * matches across folders), then its reason;
'!pattern' brings matching files back in; the last matching line wins; '#' starts a comment."""
import fnmatch, os, re, shutil, sys

base = sys.argv[1]
src, target = os.path.join(base, "src/main/java"), os.path.join(base, "target")
rules = []
for line in open(os.path.join(base, "excluded-sources.txt"), encoding="utf8"):
    line = line.strip()
    if not line or line.startswith("#"):
        continue
    pat = line.split()[0]
    rules.append((pat.startswith("!"), re.compile(fnmatch.translate(pat.lstrip("!")))))
GENERATED = re.compile(r"(^|/)(Hilt_\w+|\w+_GeneratedInjector|\w+_MembersInjector|\w+_Factory|\w+_HiltModules\w*"
                       r"|\w+Module_Provide\w+Factory|_com_\w+|Dagger\w+Component)\.java$")

def excluded(rel):
    out = False
    for include, rx in rules:
        if rx.match(rel):
            out = not include
    return out

def link(rel, root):
    dst = os.path.join(root, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    try:
        os.link(os.path.join(src, rel), dst)
    except OSError:
        shutil.copy2(os.path.join(src, rel), dst)

roots = [os.path.join(target, d) for d in ("src-java", "kapt-java")]
for r in roots:
    shutil.rmtree(r, ignore_errors=True)
    os.makedirs(r)
n_in = n_gen = n_out = 0
for dirpath, _, names in os.walk(src):
    for name in names:
        rel = os.path.relpath(os.path.join(dirpath, name), src)
        if excluded(rel):
            n_out += 1
            continue
        n_in += 1
        link(rel, roots[0])
        if GENERATED.search(rel):
            n_gen += 1
        else:
            link(rel, roots[1])
print(f"[sources] {n_in} files in the build ({n_gen} checked-in Dagger/Hilt files kept from kapt), {n_out} left out")
