#!/usr/bin/env python3
"""Gradle-like resolution of the androidx graph (highest version wins, KMP roots redirected to
their -android / -jvm variant through Gradle module metadata), printed as a flat Maven
<dependencies> list. POM and .module files are fetched with mvn itself (dependency:resolve on a
throw-away pom). Run by hand when versions change."""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET

REPO = os.path.expanduser('~/.m2/repository')
MAIN = [('androidx.activity', 'activity-compose', '1.13.0'),
        ('androidx.compose.material3', 'material3', '1.5.0'),
        ('androidx.compose.material', 'material-icons-extended', '1.7.8'),
        ('androidx.compose.foundation', 'foundation', '1.13.0'),
        ('androidx.compose.ui', 'ui', '1.13.0'),
        ('androidx.lifecycle', 'lifecycle-viewmodel-compose', '2.10.0'),
        ('androidx.lifecycle', 'lifecycle-runtime-compose', '2.10.0'),
        ('androidx.core', 'core-ktx', '1.18.0'),
        ('io.coil-kt', 'coil-compose', '2.7.0'),
        ('com.google.zxing', 'core', '3.5.3'),
        ('com.squareup.okhttp3', 'okhttp', '4.12.0'),
        ('com.stripe', 'stripeterminal-core', '6.0.0'),
        ('com.stripe', 'stripeterminal-internal-common', '6.0.0'),
        ('com.batoulapps.adhan', 'adhan', '1.2.1')]
# versions that the libraries' POMs name but that are not served: the nearest served one
SERVED = {('androidx.room', 'room-runtime'): '2.7.0', ('androidx.room', 'room-ktx'): None,  # not served at 2.7; room-runtime 2.7 holds its API
         
          ('androidx.security', 'security-crypto'): '1.1.0-alpha06'}
TEST = [('androidx.compose.ui', 'ui-test-junit4', '1.13.0')]
NS = '{http://maven.apache.org/POM/4.0.0}'

def p(g, a, v, ext):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

def fetch(items):
    items = sorted({i for i in items if not os.path.exists(p(*i))})
    if not items:
        return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>{e}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>" for g, a, v, e in items)
    d = 'target/resolve-fetch'
    os.makedirs(d, exist_ok=True)
    open(f'{d}/pom.xml', 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        '<groupId>x</groupId><artifactId>fetch</artifactId><version>1</version>'
        f'<dependencies>{deps}</dependencies></project>')
    r = subprocess.run(['mvn', '-B', '-q', 'dependency:resolve'], cwd=d, capture_output=True, text=True)
    if r.returncode:
        sys.exit('fetch failed:\n' + r.stdout[-3000:])

def vkey(v):
    return [(1, int(x)) if x.isdigit() else (0, x) for x in re.split(r'[.\-]', v)]

def clean(v):
    return v.strip('[]()').split(',')[0]

pomcache = {}
def pom(g, a, v):
    if (g, a, v) in pomcache:
        return pomcache[(g, a, v)]
    txt = open(p(g, a, v, 'pom')).read()
    root = ET.fromstring(txt)
    pk = root.findtext(f'{NS}packaging') or 'jar'
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        sc = d.findtext(f'{NS}scope') or 'compile'
        if sc not in ('compile', 'runtime', None) or (d.findtext(f'{NS}optional') or '') == 'true':
            continue
        ver = d.findtext(f'{NS}version')
        if not ver or '$' in ver:
            continue
        dg, da = d.findtext(f'{NS}groupId'), d.findtext(f'{NS}artifactId')
        v = SERVED.get((dg, da), clean(ver))
        if v:
            deps.append((dg, da, v))
    r = (pk, 'published-with-gradle-metadata' in txt, deps)
    pomcache[(g, a, v)] = r
    return r

redir = {}
def variant(g, a, v):
    """KMP root -> its android (or jvm) variant, from the .module file."""
    if (g, a, v) in redir:
        return redir[(g, a, v)]
    res = (g, a, v)
    if pom(g, a, v)[1]:
        fetch([(g, a, v, 'module')])
        m = json.load(open(p(g, a, v, 'module')))
        best = None
        for var in m.get('variants', []):
            at = var.get('available-at')
            pt = var.get('attributes', {}).get('org.jetbrains.kotlin.platform.type')
            if at and pt in ('androidJvm', 'jvm'):
                if best is None or pt == 'androidJvm':
                    best = (at['group'], at['module'], at['version'])
        if best:
            res = best
    redir[(g, a, v)] = res
    return res

def resolve(roots):
    want = {(g, a): v for g, a, v in roots}
    while True:
        fetch([(g, a, v, 'pom') for (g, a), v in want.items()])
        new = dict(want)
        final = {}
        for (g, a), v in want.items():
            fg, fa, fv = variant(g, a, v)
            if (fg, fa) != (g, a):
                fetch([(fg, fa, fv, 'pom')])
                if (fg, fa) not in new or vkey(new[(fg, fa)]) < vkey(fv):
                    new[(fg, fa)] = fv
                continue
            final[(g, a)] = v
            for dg, da, dv in pom(g, a, v)[2]:
                if (dg, da) not in new or vkey(new[(dg, da)]) < vkey(dv):
                    new[(dg, da)] = dv
        if new == want:
            return {k: (v, pom(k[0], k[1], v)[0]) for k, v in final.items()}
        want = new

ATOMIC = {'androidx.lifecycle', 'androidx.activity', 'androidx.savedstate', 'androidx.navigationevent',
          'androidx.compose.ui', 'androidx.compose.runtime', 'androidx.compose.foundation',
          'androidx.compose.animation', 'androidx.core', 'androidx.collection'}
SEPARATE = {('androidx.core', 'core-viewtree')}

def exists(g, a, v):
    try:
        fetch([(g, a, v, 'pom')])
        return True
    except SystemExit:
        return False

def resolve_aligned(roots):
    """Gradle's same-version constraints within a library group, approximated: every artifact of an
    ATOMIC group is requested at the group's highest version; KMP roots shadowed by their variant go."""
    roots = list(roots)
    while True:
        res = resolve(roots)
        top = {}
        for (g, a), (v, _) in res.items():
            if g in ATOMIC and (g, a) not in SEPARATE and (g not in top or vkey(top[g]) < vkey(v)):
                top[g] = v
        extra = []
        for (g, a), (v, _) in res.items():
            if g in top and (g, a) not in SEPARATE and v != top[g]:
                base = re.sub(r'-(android|jvm)$', '', a)
                if exists(g, base, top[g]):
                    extra.append((g, base, top[g]))
        extra = [e for e in extra if e not in roots]
        if not extra:
            return {k: v for k, v in res.items()
                    if not ((k[0], k[1] + '-android') in res or (k[0], k[1] + '-jvm') in res)}
        print('aligning', extra, file=sys.stderr)
        roots += extra

main = resolve_aligned(MAIN)
both = resolve_aligned(MAIN + TEST)
def emit(res, scope):
    out = []
    for (g, a), (v, pk) in sorted(res.items()):
        if g == 'org.jetbrains.kotlin' and a.startswith('kotlin-stdlib'):
            continue   # the project's own kotlin-stdlib wins
        t = '<type>aar</type>' if pk == 'aar' else ''
        s = f'<scope>{scope}</scope>' if scope else ''
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{s}'
                   f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    return out
lines = ['    <!-- BEGIN resolved by build/resolve.py -->']
lines += emit({k: both[k] for k in main}, None)
lines += emit({k: v for k, v in both.items() if k not in main}, 'test')
lines += ['    <!-- END resolved by build/resolve.py -->']
print('\n'.join(lines))
mism = {k: (main[k][0], both[k][0]) for k in main if main[k][0] != both[k][0]}
print('main/test version differences:', mism, file=sys.stderr)
