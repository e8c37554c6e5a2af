#!/usr/bin/env python3
"""Compute the highest-version closure of Android library dependencies from their POMs
(Gradle-style 'highest wins', which Maven's 'nearest wins' does not do), and tell for each
artifact whether it is an AAR or a JAR (by the <packaging> of its own POM).
Usage: aar_closure.py g:a:v [g:a:v ...]   (POMs are fetched into ~/.m2 with mvn dependency:get)"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(g, a, v):
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return p

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            rank = {'alpha': -3, 'beta': -2, 'rc': -1}.get(re.sub(r'\d+', '', p).lower(), -4)
            out.append((rank, int(re.sub(r'\D', '', p) or 0), p))
    return out + [(1, 0, '')]

def clean(v):
    m = re.match(r'^[\[(]([^,\])]+)', v)   # '[2.6.2]' or '[2.6.2,2.6.2]' or '[1.0,)' -> lower bound
    return m.group(1) if m else v

def read(g, a, v):
    p = fetch(g, a, v)
    if not os.path.exists(p):
        return None, []
    root = ET.parse(p).getroot()
    pk = root.findtext(NS + 'packaging') or 'jar'
    deps = []
    d = root.find(NS + 'dependencies')
    for dep in (d if d is not None else []):
        scope = dep.findtext(NS + 'scope') or 'compile'
        if scope in ('test', 'provided', 'system') or (dep.findtext(NS + 'optional') or '') == 'true':
            continue
        ver = dep.findtext(NS + 'version')
        if not ver or '${' in ver:
            continue
        deps.append((dep.findtext(NS + 'groupId'), dep.findtext(NS + 'artifactId'), clean(ver)))
    return pk, deps

best, kind = {}, {}
todo = [tuple(x.split(':')) for x in sys.argv[1:]]
while todo:
    g, a, v = todo.pop()
    k = (g, a)
    if k in best and vkey(best[k]) >= vkey(v):
        continue
    best[k] = v
    pk, deps = read(g, a, v)
    kind[k] = pk
    todo.extend(deps)
for (g, a), v in sorted(best.items()):
    print(f'{g}:{a}:{v}:{kind[(g, a)]}')
