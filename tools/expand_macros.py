#!/usr/bin/env python3
"""Debian's aapt2 (2.19, Android 10) knows no <macro> resources (AAPT2 learned them in Android 12; Material uses them).
Expand them in place in an unpacked AAR's res/ dir: every '@macro/NAME' becomes the macro's text, and the <macro>
elements are dropped.  Usage: expand_macros.py RES_DIR"""
import html, os, re, sys
res = sys.argv[1]
macro_re = re.compile(r'^\s*<macro name="([^"]+)">(.*?)</macro>\s*$\n?', re.M)
macros, files = {}, []
for root, _, names in os.walk(res):
    for n in names:
        if n.endswith('.xml'):
            p = os.path.join(root, n); files.append(p)
            if os.path.basename(root).startswith('values'):
                for m in macro_re.finditer(open(p, encoding='utf-8').read()):
                    macros[m.group(1)] = m.group(2)
if macros:
    ref = re.compile(r'@macro/([A-Za-z0-9_.]+)')
    for p in files:
        s = open(p, encoding='utf-8').read()
        t = macro_re.sub('', s)
        for _ in range(5):   # a macro may name another macro
            t = ref.sub(lambda m: macros[m.group(1)], t)
        if t != s:
            open(p, 'w', encoding='utf-8').write(t)
print(f'{res}: {len(macros)} macros expanded')
