#!/usr/bin/env python3
"""Adds to src/main/res every resource that the given sources reference and that does not exist yet.

Existing resources are never changed or removed (hand edits win); names that a library (target/aar/*/res) already
defines are left alone too (they are read from target/aar/*/res, which the build unpacks). What gets written:
  layouts   from the binding classes (bind(): lookups in order, their ids and types, the root's type, included
            bindings) and from files that inflate a layout and call findViewById on it; no two views at one place:
            an untyped root or container is a vertical LinearLayout, the views of a FrameLayout (or of a view that
            takes one child) go in one vertical LinearLayout, those of a RelativeLayout one below the other and
            those of a ConstraintLayout are chained top to bottom
  values    ids.xml, strings.xml (text from the name, %n$s per format arg), colors.xml, dimens.xml, styles.xml,
            attrs.xml (declare-styleable from the TypedArray getters), arrays.xml
  files     drawable/ and mipmap-xxhdpi/ 24 dp PNGs (selectors for selector-like names), raw/ placeholders,
            anim/ and animator/ simple animations; every raw pinned in tools/stable-ids.txt
Usage:
  tools/res_gen.py                          sources = src/main/java minus build/exclude.txt, plus stubs/
  tools/res_gen.py --exclude FILE           another exclude list
  tools/res_gen.py --also PATH...           add files (e.g. ones about to leave the exclude list)
  tools/res_gen.py --files PATH...          exactly these files
  tools/res_gen.py -n                       dry run: print what would be added
  tools/res_gen.py --label                  then give the build's layouts (those the sources use and their includes)
                                            their plainest working form, leaving alone whatever the code sets:
                                            a word (string named from the id) on each tappable text view or button
                                            that has neither text nor hint,
                                            and on each tappable bare <View> that the bindings type only as View;
                                            a placeholder PNG (drawable named from the id) on each image view;
                                            wrap_content height on the root of each list row (a layout inflated in
                                            an adapter, provider or holder); a LinearLayoutManager on each RecyclerView;
                                            a plain card (drawable/dialog_card) behind the root of each layout that a
                                            dialog, sheet or popup class inflates and that has no background nor
                                            a card lower down.
                                            Tappable: the code sets a click listener on it (by binding field, R.id or
                                            a variable that holds it), or the layout says onClick/clickable. Any use
                                            of the view that this cannot read counts as the code setting it.
"""
import argparse, colorsys, glob, hashlib, os, re, struct, zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC, STUBS, RES = (os.path.join(ROOT, p) for p in ('src/main/java', 'stubs', 'src/main/res'))
A, APP = 'http://schemas.android.com/apk/res/android', 'http://schemas.android.com/apk/res-auto'
CL = 'androidx.constraintlayout.widget.ConstraintLayout'
CL_HELPERS = {'Group', 'Barrier', 'Guideline', 'Layer', 'Flow', 'Placeholder'}
SINGLE = re.compile(r'(ScrollView|RefreshLayout)$')  # containers that take one child
STACKS = re.compile(r'(FrameLayout|CardView)$')  # containers that lay their children over each other
RELATIVE = re.compile(r'RelativeLayout$')
WIDGETS = set('''TextView EditText Button ImageView ImageButton CheckBox RadioButton RadioGroup Switch ToggleButton
 LinearLayout FrameLayout RelativeLayout TableLayout TableRow GridLayout ScrollView HorizontalScrollView ListView
 GridView ProgressBar SeekBar RatingBar Spinner VideoView Space ViewFlipper ViewSwitcher ViewAnimator TextSwitcher
 ImageSwitcher Chronometer CheckedTextView AutoCompleteTextView MultiAutoCompleteTextView NumberPicker DatePicker
 TimePicker CalendarView SearchView TabHost TabWidget Toolbar ExpandableListView QuickContactBadge
 AbsoluteLayout Gallery StackView AdapterViewFlipper TextClock AnalogClock'''.split())
FRAMEWORK_VIEW = {'View', 'ViewStub', 'SurfaceView', 'TextureView', 'ViewGroup'}
CONCRETE = {'ViewGroup': 'FrameLayout', 'CompoundButton': 'CheckBox', 'AbsListView': 'ListView',
            'AdapterView': 'ListView', 'AbsSeekBar': 'SeekBar', 'AbsSpinner': 'Spinner'}
FILE_TYPES = {'drawable', 'mipmap', 'layout', 'raw', 'anim', 'animator', 'xml', 'font', 'menu', 'color',
              'interpolator', 'transition'}
COLORS = {'white': 'FFFFFF', 'black': '000000', 'transparent': '00000000', 'red': 'F44336', 'green': '4CAF50',
          'blue': '2196F3', 'yellow': 'FFEB3B', 'gray': '999999', 'grey': '999999', 'orange': 'FF9800',
          'pink': 'FF6FA5', 'purple': '9C27B0', 'gold': 'FFC107', 'golden': 'FFC107', 'cyan': '00BCD4',
          'brown': '795548', 'violet': '8A2BE2', 'silver': 'C0C0C0', 'translucent': '80000000',
          'trans': '00000000'}
REF = re.compile(r'(?<![\w$])((?:[a-z]\w*\.)*)R\.(\w+)\.(\w+)')


def ant_regex(pat):
    pat = pat.strip().rstrip('/') + ('/**' if pat.strip().endswith('/') else '')
    out, i = '', 0
    while i < len(pat):
        if pat.startswith('**/', i): out, i = out + '(?:.*/)?', i + 3
        elif pat.startswith('**', i): out, i = out + '.*', i + 2
        elif pat[i] == '*': out, i = out + '[^/]*', i + 1
        elif pat[i] == '?': out, i = out + '[^/]', i + 1
        else: out, i = out + re.escape(pat[i]), i + 1
    return out


def sources(args):
    if args.files:
        return [os.path.abspath(f) for f in args.files]
    lines = [l.strip() for l in open(args.exclude, encoding='utf-8') if l.strip() and not l.startswith('#')]
    excl = re.compile('|'.join('(?:%s)$' % ant_regex(l) for l in lines) or '(?!)')
    files = [f for f in code_files(SRC) if not excl.match(os.path.relpath(f, SRC))] + code_files(STUBS)
    return files + [os.path.abspath(f) for f in args.also or [] if os.path.abspath(f) not in files]


def code_files(d):
    return sorted(os.path.join(r, f) for r, _, fs in os.walk(d) for f in fs if f.endswith(('.java', '.kt')))


def strip_comments(t):
    return re.sub(r'"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'|//[^\n]*|/\*.*?\*/',
                  lambda m: m.group(0) if m.group(0)[0] in '"\'' else '\n' * m.group(0).count('\n'),
                  t, flags=re.S)


def words(name):
    name = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', name)
    return [w.lower() for w in re.split(r'[_\W]+', name) if w]


def hue_color(name, light=0.5):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16)
    r, g, b = colorsys.hls_to_rgb((h % 360) / 360.0, light, 0.45)
    return '%02X%02X%02X' % (int(r * 255), int(g * 255), int(b * 255))


def color_of(name):
    for run in re.findall(r'(?<![0-9a-fA-F])([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?![0-9a-fA-F])', name):
        if re.search(r'\d', run) or run.isupper() or len(set(run.lower())) == 1:
            return run.upper()
    ws = words(name)
    for i, w in sorted(enumerate(ws), key=lambda iw: iw[1].startswith('trans')):  # "trans_black_50" is black
        if w in COLORS:
            c = COLORS[w]
            nxt = ws[i + 1] if i + 1 < len(ws) else ''
            if len(c) == 6 and nxt.isdigit() and 0 < int(nxt) < 100:
                c = '%02X' % round(int(nxt) * 255 / 100) + c
            return c
    return hue_color(name)


def png(path, rgb):
    """A solid square of 24 dp (72 px in mipmap-xxhdpi), a size a finger can hit."""
    r, g, b = bytes.fromhex(rgb[-6:])
    n = 72 if 'xxhdpi' in path else 24
    raw = b''.join(b'\0' + bytes((r, g, b)) * n for _ in range(n))
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', n, n, 8, 2, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def existing(res_dirs):
    """(type, name) of every resource under the given res dirs."""
    have = set()
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, '*', '*')):
            t, f = os.path.basename(os.path.dirname(path)).split('-')[0], os.path.basename(path)
            if t in FILE_TYPES:
                have.add((t, f.split('.')[0]))
            if t != 'values' and t not in FILE_TYPES or not f.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8', errors='replace').read()
            have.update(('id', i) for i in re.findall(r'@\+id/(\w+)', text))
            if t == 'values':
                for tag, attrs in re.findall(r'<([\w-]+)((?:\s+[\w:]+\s*=\s*"[^"]*")+)\s*/?>', text):
                    at = dict(re.findall(r'([\w:]+)\s*=\s*"([^"]*)"', attrs))
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable',
                           'item': at.get('type', ''), 'enum': 'id', 'flag': 'id'}.get(tag, tag)
                    if tag and 'name' in at:
                        have.add((tag, at['name'].replace('.', '_')))
    return have


class Source:
    """One source file: its text without comments, package, imports and the R references."""

    def __init__(self, path):
        self.path = path
        self.text = strip_comments(open(path, encoding='utf-8', errors='replace').read())
        m = re.search(r'^\s*package\s+([\w.]+)', self.text, re.M)
        self.pkg = m.group(1) if m else ''
        self.imports = {}
        for fq, alias in re.findall(r'^\s*import\s+([\w.]+)(?:\s+as\s+(\w+))?', self.text, re.M):
            self.imports[alias or fq.rsplit('.', 1)[-1]] = fq
        self.refs = [(t, n, m.start(), m.group(0)) for m in REF.finditer(self.text)
                     for q, t, n in [m.groups()] if q != 'android.']
        self.cls = os.path.basename(path).rsplit('.', 1)[0]

    def resolve(self, name):
        """Simple or qualified type name -> the name to write in a layout."""
        name = re.sub(r'<.*>|\?', '', name).strip()
        if not name or name in ('T', 'V', 'VB'):
            return 'View'
        if '.' in name and name[0].islower():
            return self.short(name)
        head, _, rest = name.partition('.')
        if head in self.imports:
            fq = self.imports[head] + ('$' + rest.replace('.', '$') if rest else '')
        elif rest == '' and name in CONCRETE:
            return CONCRETE[name]
        elif name in WIDGETS or name in FRAMEWORK_VIEW:
            return name
        elif any(os.path.exists(os.path.join(d, *self.pkg.split('.'), head + e)) for d in (SRC, STUBS)
                 for e in ('.java', '.kt')):
            fq = self.pkg + '.' + head + ('$' + rest.replace('.', '$') if rest else '')
        else:
            return name
        return self.short(fq)

    @staticmethod
    def short(fq):
        """android.widget.X and the inflater's android.view names go unqualified; abstract ones get a concrete type."""
        pkg, _, cls = fq.rpartition('.')
        if pkg in ('android.widget', 'android.view') and (pkg == 'android.widget' or cls in FRAMEWORK_VIEW):
            return CONCRETE.get(cls, cls)
        return fq


def block_end(text, i):
    """Index after the block whose '{' is the first one at or after i."""
    i = text.index('{', i)
    depth = 0
    for j in range(i, len(text)):
        depth += {'{': 1, '}': -1}.get(text[j], 0)
        if depth == 0:
            return j + 1
    return len(text)


FIND = re.compile(r'(?:ViewBindings\s*\.\s*findChildViewById|ChildFinder\s*\.\s*find\w*|findViewById|getView)'
                  r'\s*(?:<\s*([\w.<>?]+)\s*>)?\s*\(\s*(?:(\w+)\s*,\s*)?(?:\(\s*\w+\s*=\s*)?([\w.]+)\s*\)')


def lookup_type(src, body, m):
    """(type, variable) of a lookup: generic argument, cast, 'as', or the declared type of its variable."""
    kt = src.path.endswith('.kt')
    start = max(body.rfind(c, 0, m.start()) for c in (';{}\n' if kt else ';{}')) + 1
    before = re.sub(r'(?:[\w.]+|\))\s*(?:\?|!!)?\.\s*$', '', body[start:m.start()].strip())
    d = re.search(r'(?:(?:val|var)\s+(\w+)(?:\s*:\s*([\w.<>?]+))?|([\w.<>]+)\s+(\w+)|(\w+))\s*=\s*'
                  r'(?:\(\s*[\w.]+\s*\)\s*)?\(?\s*$', before)
    var = d and (d.group(1) or d.group(4) or d.group(5))
    c = re.search(r'\(\s*([\w.]*[A-Z]\w*)\s*\)\s*\(?\s*$', before)
    a = re.match(r'\s*\)?\s*as\??\s+([\w.]+)', body[m.end():m.end() + 80])
    decl = d and (d.group(2) or d.group(3))
    for t in (c and c.group(1), a and a.group(1), m.group(1), decl if decl not in ('return', 'final') else None):
        if t and t.rstrip('?') != 'View':
            return t.rstrip('?'), var
    if var and not decl:  # declared elsewhere: "Type var;" / "Type var = null" / "var var: Type" / a field
        dm = re.search(r'([\w.]+)(?:<[^>]*>)?\s+%s\s*[;=,)]' % var, body) or \
            re.search(r'(?:val|var)\s+%s\s*:\s*([\w.]+)' % var, body) or \
            re.search(r'([\w.]+)(?:<[^>]*>)?\s+%s\s*[;=,)]' % var, src.text)
        if dm and dm.group(1) not in ('return', 'val', 'var', 'final'):
            return dm.group(1), var
    return 'View', var


class Layout:
    def __init__(self, name):
        self.name, self.root, self.children = name, None, {}  # id -> [type, parent id, include layout]

    def add(self, vid, typ, parent=None, include=None):
        cur = self.children.get(vid)
        if cur is None:
            self.children[vid] = [typ, parent, include]
        else:
            if cur[0] in ('View', None) and typ not in ('View', None):
                cur[0] = typ
            cur[2] = cur[2] or include


def parse_binding(src, layouts, bindings_by_class):
    """A binding class: its layout gets the bind() lookups (id, type), the root's type and the included layouts.
    Returns (layout name or None, root type), or None when the file has no bind(View)."""
    lm = re.search(r'inflate\s*\(\s*(?:[\w.]*\.)?R\.layout\.(\w+)', src.text)
    bm = re.search(r'static\s+(?:final\s+)?\w+\s+bind\s*\(\s*(?:@\w+\s+)*(?:final\s+)?View\s+(\w+)\s*\)', src.text)
    if not bm:
        return None
    root, body = bm.group(1), src.text[bm.end():block_end(src.text, bm.end())]
    rm = re.search(r'new\s+%s\s*\(\s*\(\s*([\w.]+)\s*\)\s*%s\b' % (re.escape(src.cls), re.escape(root)), body) or \
        re.search(r'%s\s*\(\s*(?:@\w+\s+)*(?:final\s+)?([\w.]+)\s+\w+\s*[,)]' % re.escape(src.cls), src.text) or \
        re.search(r'([\w.]+)\s+getRoot\s*\(\s*\)', src.text)
    root_type = src.resolve(rm.group(1)) if rm else 'LinearLayout'
    name = lm.group(1) if lm else '#' + src.path  # '#...': a binding of views inflated elsewhere
    lay = layouts.setdefault(name, Layout(name))
    lay.root = root_type
    ids, views = {}, {}
    for stmt in re.finditer(r'(\w+)\s*=\s*(?:[\w.]*\.)?R\.(?:id|ViewIds)\.(\w+)\s*;', body):
        ids.setdefault(stmt.group(1), []).append((stmt.start(), stmt.group(2)))
    for m in FIND.finditer(body):
        recv, arg = m.group(2), m.group(3)
        idm = re.match(r'(?:[\w.]*\.)?R\.(?:id|ViewIds)\.(\w+)$', arg)
        if idm:
            vid = idm.group(1)
        elif arg in ids:
            prior = [n for p, n in ids[arg] if p < m.start()]
            if not prior:
                continue
            vid = prior[-1]
        else:
            continue
        typ, var = lookup_type(src, body, m)
        parent = views.get(recv) if recv and recv != root else None
        lay.add(vid, src.resolve(typ), parent)
        if var:
            views[var] = vid
    for m in re.finditer(r'\b(\w+Binding)\s*\.\s*bind\s*\(\s*(\w+)\s*\)', body):
        if m.group(2) in views and m.group(1) != src.cls:
            inc, inc_root = bindings_by_class(src, m.group(1))
            vid = views[m.group(2)]
            if inc and inc[0] == '#':  # no layout of its own: its views go inside the included view
                lay.add(vid, inc_root)
                for k, (t, par, i) in layouts[inc].children.items():
                    lay.add(k, t, par or vid, i)
            else:
                lay.add(vid, inc_root, include=inc)
    return lay.name, root_type


HOLDER = re.compile(r'\.\s*(setText|setTextColor|setImageResource|setImageBitmap|setImageDrawable|setChecked|'
                    r'setProgress|setMax|setGone|setVisible|setBackgroundRes|setBackgroundColor|addOnClickListener|'
                    r'setOnClickListener)\s*\(\s*(?:[\w.]*\.)?R\.id\.(\w+)')
HOLDER_TYPES = dict(setText='TextView', setTextColor='TextView', setImageResource='ImageView',
                    setImageBitmap='ImageView', setImageDrawable='ImageView', setChecked='CheckBox',
                    setProgress='ProgressBar', setMax='ProgressBar')


def parse_direct(src, layouts):
    """A file that inflates layouts: findViewById lookups go to the layout of their receiver (or the only one)."""
    inflated = [(m.start(), m.group(1)) for m in
                re.finditer(r'(?:setContentView|inflate)\s*\((?:[^()]*?,\s*)?(?:[\w.]*\.)?R\.layout\.(\w+)', src.text)]
    names = sorted({n for t, n, _, _ in src.refs if t == 'layout'})
    if not names:
        return
    owner = {}  # receiver variable -> layout
    for m in re.finditer(r'(\w+)\s*(?::\s*[\w.?]+\s*)?=\s*(?:\([\w.]+\)\s*)?[\w.()]*?inflate\s*\((?:[^()]*?,\s*)?'
                         r'(?:[\w.]*\.)?R\.layout\.(\w+)', src.text):
        owner[m.group(1)] = m.group(2)
    content = [n for p, n in inflated if src.text[p:p + 14].startswith('setContentView')]
    for m in FIND.finditer(src.text):
        recv, arg = m.group(2), m.group(3)
        idm = re.match(r'(?:[\w.]*\.)?R\.(?:id|ViewIds)\.(\w+)$', arg)
        if not idm or recv is not None:
            continue
        pre = re.search(r'(\w+)\s*(?:\?|!!)?\s*\.\s*$', src.text[max(0, m.start() - 60):m.start()])
        rv = pre.group(1) if pre else None
        if rv in owner:
            target = owner[rv]
        elif len(names) == 1:
            target = names[0]
        elif rv in (None, 'this') and len(set(content)) == 1:
            target = content[0]
        else:
            continue
        typ, _ = lookup_type(src, src.text, m)
        lay = layouts.setdefault(target, Layout(target))
        lay.add(idm.group(1), src.resolve(typ))
    if len(names) == 1:  # adapter view holders: helper.setText(R.id.x, ...) and the like
        for m in HOLDER.finditer(src.text):
            layouts.setdefault(names[0], Layout(names[0])).add(m.group(2), HOLDER_TYPES.get(m.group(1), 'View'))
    for p, n in inflated:  # the root's type from a cast of the inflate call
        lay = layouts.setdefault(n, Layout(n))
        c = re.search(r'\(((?:[a-z]\w*\.)*[A-Z]\w*)\) ?[\w.()]*$', src.text[max(0, p - 120):p])
        a = re.match(r'[^;\n]*?\)\s*as\s+([\w.]+)', src.text[p:p + 200])
        if lay.root is None and (c or a) and 'setContentView' not in src.text[p:p + 15]:
            lay.root = src.resolve((c or a).group(1))


def layout_xml(lay, known):
    root = lay.root or 'LinearLayout'  # an untyped root is a column
    if root == 'View' and lay.children:
        root = 'LinearLayout'
    kids = {k: v for k, v in lay.children.items()}
    out = ['<?xml version="1.0" encoding="utf-8"?>']
    uses_cl = root == CL or any(v[0] == CL for v in kids.values())

    def tag(t):
        return ('view class="%s"' % t, 'view') if '$' in t else (t, t)

    def emit(typ, vid, attrs, level, children_of):
        pad = '    ' * level
        open_t, close_t = tag(typ)
        sub = [(k, v) for k, v in kids.items() if v[1] == vid] if children_of else []
        if (SINGLE.search(typ) or STACKS.search(typ)) and len(sub) > 1:  # one child, or a stack: a column
            inner = '%s    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content"' \
                    ' android:orientation="vertical">' % pad
            lines = [inner] + children(sub, level + 2, 'LinearLayout') + [pad + '    </LinearLayout>']
        else:
            lines = children(sub, level + 1, typ)
        head = pad + '<' + open_t + ''.join(' ' + a for a in attrs)
        if typ in ('LinearLayout', 'RadioGroup'):
            head += ' android:orientation="vertical"'
        return [head + ('>' if lines else ' />')] + lines + ([pad + '</%s>' % close_t] if lines else [])

    def children(sub, level, parent_type):
        lines, prev = [], None
        for vid, (typ, _, inc) in sub:
            attrs = ['android:id="@+id/%s"' % vid, 'android:layout_width="wrap_content"',
                     'android:layout_height="wrap_content"']
            short = (typ or '').rsplit('.', 1)[-1]
            if parent_type == CL and short not in CL_HELPERS:
                attrs += ['app:layout_constraintStart_toStartOf="parent"',
                          'app:layout_constraintTop_toBottomOf="@id/%s"' % prev if prev else
                          'app:layout_constraintTop_toTopOf="parent"']
                prev = vid
            elif RELATIVE.search(parent_type):  # one below the other
                attrs += ['android:layout_below="@id/%s"' % prev] if prev else []
                prev = vid
            if inc and inc in known:
                lines.append('    ' * level + '<include %s layout="@layout/%s" />' % (' '.join(attrs), inc))
            else:
                t = 'LinearLayout' if typ in (None, 'View') and any(v[1] == vid for v in kids.values()) else typ
                lines += emit(t or 'View', vid, attrs, level, True)
        return lines

    top = [(k, v) for k, v in kids.items() if v[1] is None or v[1] not in kids]
    for k, v in top:
        v[1] = None
    attrs = ['xmlns:android="%s"' % A] + (['xmlns:app="%s"' % APP] if uses_cl else []) + \
            ['android:layout_width="match_parent"', 'android:layout_height="match_parent"']
    out += emit(root, None, attrs, 0, True)
    return '\n'.join(out) + '\n'


def text_of(name):
    ws = words(name)
    if len(ws) > 1 and ws[0] in ('txt', 'text', 'str', 'string', 'tv', 'label', 's'):
        ws = ws[1:]
    t = ' '.join(ws)
    return (t[:1].upper() + t[1:]) or name


def count_args(text, k):
    """Number of top-level arguments of the call whose '(' ends just before k."""
    depth, n, empty = 0, 1, True
    for ch in text[k:k + 800]:
        if ch in '([{':
            depth += 1
        elif ch in ')]}':
            if depth == 0:
                return 0 if empty else n
            depth -= 1
        elif ch == ',' and depth == 0:
            n += 1
        if not ch.isspace():
            empty = False
    return 0


def format_args(text, start, end):
    """Format arguments of R.string.x (text[start:end]): getString(R.string.x, a, b),
    format(getString(R.string.x), a, b) or getString(R.string.x).format(a, b)."""
    callee = re.search(r'(\w+)\s*\(\s*$', text[max(0, start - 80):start])
    if not callee or not re.search('string|format', callee.group(1), re.I):
        return 0
    m = re.match(r'\s*,', text[end:])
    if m:
        return count_args(text, end + m.end()) - 0
    m = re.match(r'\s*\)\s*(\.\s*format\s*\(|,)', text[end:])
    if not m:
        return 0
    if m.group(1) == ',':
        if not re.search(r'format\s*\(\s*(?:[\w.]+\s*\.\s*)?\w+\s*\(\s*$', text[max(0, start - 100):start]):
            return 0
        return count_args(text, end + m.end())
    return count_args(text, end + m.end())


def style_xml(name, window_anim):
    ws = words(name)
    if window_anim:
        enter, leave = ('@android:anim/fade_in', '@android:anim/fade_out')
        if 'no' in ws:
            enter = leave = '@null'
        return '    <style name="%s">\n        <item name="android:windowEnterAnimation">%s</item>\n' \
               '        <item name="android:windowExitAnimation">%s</item>\n    </style>' % (name, enter, leave)
    if 'dialog' in ws or 'bottom' in ws:
        items = ['android:windowNoTitle">true', 'android:windowBackground">@android:color/transparent',
                 'android:backgroundDimEnabled">%s' % ('false' if 'no' in ws or 'trans' in ws else 'true')]
        if 'bottom' in ws:
            items.append('android:windowAnimationStyle">@android:style/Animation.InputMethod')
        return '    <style name="%s" parent="Theme.AppCompat.Dialog">\n%s    </style>' % (
            name, ''.join('        <item name="%s</item>\n' % i for i in items))
    if 'anim' in ws or 'animation' in ws:
        return style_xml(name, True)
    if 'text' in ws or 'font' in ws or 'textappearance' in ws:
        return '    <style name="%s" parent="TextAppearance.AppCompat" />' % name
    return '    <style name="%s" parent="Theme.MaterialComponents.Light.NoActionBar" />' % name


GETTER_FORMAT = [('getDimension', 'dimension'), ('getLayoutDimension', 'dimension'), ('getColor', 'color'),
                 ('getBoolean', 'boolean'), ('getInt', 'integer'), ('getString', 'string'), ('getText', 'string'),
                 ('getResourceId', 'reference'), ('getDrawable', 'reference'), ('getFloat', 'float'),
                 ('getFraction', 'fraction'), ('getNonResourceString', 'string')]


def attr_format(getter, default):
    return next((f for k, f in GETTER_FORMAT if getter and getter.startswith(k)), default)


def add_values(fname, entries, dry):
    """Append entries [(type, name, xml)] to values/fname, re-reading what exists first."""
    have = existing([RES])
    new = [x for t, n, x in entries if (t, n) not in have]
    if not new:
        return 0
    path = os.path.join(RES, 'values', fname)
    if dry:
        print('\n'.join('%s: %s' % (fname, x.strip().split('\n')[0]) for x in new))
        return len(new)
    text = open(path, encoding='utf-8').read() if os.path.exists(path) else \
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n</resources>\n'
    k = text.rindex('</resources>')
    open(path, 'w', encoding='utf-8').write(text[:k] + '\n'.join(new) + '\n' + text[k:])
    return len(new)


# --label: the plainest working form of the build's layouts; what the code sets is never touched
TAG = re.compile(r'<([\w.:$]+)((?:\s+[\w:.]+\s*=\s*"[^"]*")*)\s*(/?)>')
NO_TEXT = re.compile(r'(EditText|AutoCompleteTextView|ImageButton|FloatingActionButton)$')
TEXTY = re.compile(r'(TextView|Button|CheckBox|Switch|SwitchCompat|Chip)$')
PRESSABLE = re.compile(r'(Button|CheckBox|Switch|SwitchCompat|Chip)$')  # tappable by nature
IMAGEY = re.compile(r'(ImageView|ImageButton)$')
RV = 'androidx.recyclerview.widget.RecyclerView'
WIDGET_WORDS = {'tv', 'txt', 'text', 'btn', 'bt', 'but', 'button', 'view', 'v', 'cb', 'rb', 'rbt', 'sc', 'iv', 'img',
                'image', 'icon', 'll', 'cl', 'cs', 'fl', 'rl', 'layout'}
LAYOUT_WORDS = {'root', 'parent', 'space', 'top', 'bottom', 'bg', 'mask', 'outside', 'shadow', 'line', 'divider',
                'content', 'container', 'view1', 'view2'}  # a bare <View> so named is no control
ROW_BASE = re.compile(r'\w*(?:QuickAdapter|ItemProvider|MessageProvider|AttachmentProvider|RvAdapter|ViewProvider|'
                      r'RecyclerView\.Adapter|ContainerProvider|ListAdapter|WrapperAdapter|SeatAdapter|ItemViewBinder|'
                      r'ProviderBase|BaseAdapter|ViewHolder|ItemAdapter)\b')
CLICK = re.compile(r'(?i)click|touch|checkedchange')
NEUTRAL = re.compile(
    r'(?i)(?:set|get|is|update)?(?:visib\w*|gone|invisible|shown|enabled|selected|activated|pressed|clickable|'
    r'focusable\w*|alpha|tag|id|context|parent|root|layoutParams|width|height|measured\w*|left|top|right|bottom|[xyz]|'
    r'translation\w*|scale[xy]?|rotation\w*|pivot\w*|padding\w*|elevation|text(?:Color\w*|Size|Appearance)|typeface|'
    r'paint\w*|gravity|maxLines|minLines|lines|singleLine|ellipsize|movementMethod|highlightColor|lineSpacing|'
    r'includeFontPadding|shadowLayer|compoundDrawable\w*|colorFilter|imageTint\w*|imageAlpha|scaleType|'
    r'adjustViewBounds|checked|progress|max|orientation|adapter|itemAnimator|hasFixedSize|nestedScrollingEnabled|'
    r'overScrollMode|\w*Decoration\w*|contentDescription|(?:max|min)(?:Width|Height)|letterSpacing|fakeBoldText)$|'
    r'(?:post\w*|remove\w*|animate|requestLayout|invalidate|request\w*|clearFocus|getLocation\w*|get\w*Rect|measure|'
    r'layout|show|hide|visible|toString|hashCode|equals|scroll\w*|smoothScroll\w*|addOn\w*Listener|bringToFront|'
    r'doOn\w*|viewTreeObserver|if|when|while|switch|case|synchronized)$')
SETS = re.compile(r'\b(?:setText\w*|append|setImage\w*|setBackground\w*|setLayoutManager|into|load\w*)\s*\(|'
                  r'\b(?:text|image\w*|background\w*|layoutManager)\s*=(?!=)')
LOOKUP = re.compile(r'(?:\w+(?:\(\s*\))?\s*(?:\?|!!)?\s*\.\s*)*(?:findViewById|requireViewById|getView|find\w*)'
                    r'\s*(?:<[^<>]*>)?\s*\(\s*(?:\w+\s*,\s*)?$')  # a lookup call up to its id argument


def classify(word, kind):
    """'click', None (leaves text, image and layout manager alone) or 'set' (sets them, or can't tell) for a call."""
    if CLICK.search(word):
        return 'click'
    if NEUTRAL.match(word) or kind != 'image' and re.match(r'(?i)(?:set|get)?background\w*$', word):
        return None
    return 'set'


def use_of(text, i, j, kind):
    """What the code does with the view referenced at text[i:j]: 'click', 'set', None or ('var', name it is kept in)."""
    pre = text[max(0, i - 120):i]
    m, close = LOOKUP.search(pre), re.match(r'\s*\)', text[j:])
    if m and close:  # findViewById(R.id.x): the lookup is the reference
        i, j = i - len(pre) + m.start(), j + close.end()
        pre = text[max(0, i - 120):i]
    cast, a = re.search(r'\(\s*\(\s*[\w.]+\s*\)\s*$|\(\s*$', pre), re.match(r'\s*as\??\s+[\w.<>?]+', text[j:])
    j += a.end() if a else 0
    close = re.match(r'\s*\)', text[j:])
    if cast and close and (a or cast.group(0).count('(') > 1):  # ((T) find(..)) or (find(..) as T)
        i, j = i - len(pre) + cast.start(), j + close.end()
        pre = text[max(0, i - 120):i]
    mm = re.match(r'\s*(?:\?|!!)?\s*\.\s*(\w+)', text[j:])
    if mm:
        if mm.group(1) in ('apply', 'run', 'also', 'let', 'with') and re.match(r'\s*\{', text[j + mm.end():]):
            body = text[j + mm.end():block_end(text, j + mm.end())]
            return 'set' if SETS.search(body) else 'click' if CLICK.search(body) else None
        return classify(mm.group(1), kind)
    if re.match(r'\s*(?::\s*[\w.<>?]+\s*)?(?:=(?!=)|by\b)|(?:\s*,\s*[\w.]+)*\s*,?\s*->|\s*(?:[=!]=|:)', text[j:]) or \
            re.search(r'\bcase\s+$|[=!]=\s*$', pre):
        return None  # declared, assigned to, or compared (a click handler's dispatch)
    v = re.search(r'(\w+)\s*(?::\s*[\w.<>?]+\s*)?(?:(?<![=!<>])=\s*(?:\(\s*[\w.]+\s*\)\s*)?|by\s+lazy\s*\{\s*)$', pre)
    if v:
        return 'var', v.group(1)
    if re.search(r'[\w>\]?]\s+$', pre) and not re.search(r'\b(?:return|in|is|else|throw|new)\s+$', pre):
        return None  # a declaration: "TextView tvName;"
    depth = 0
    for k in range(i - 1, max(0, i - 400), -1):  # an argument: what the call does
        ch = text[k]
        if ch in ')]':
            depth += 1
        elif ch in '([' and depth:
            depth -= 1
        elif ch == '(':
            w = re.search(r'(\w+)\s*(?:<[^<>]*>)?\s*$', text[max(0, k - 80):k])
            return classify(w.group(1), kind) if w else 'set'
        elif ch in ';{}[' and depth == 0 and not (ch == '{' and re.search(r'\(\s*$', text[max(0, k - 5):k])):
            break
    return 'set'


def kind_of(tag):
    """('text'|'image'|'list'|'view'|None, whether a class of the tree among its supers sets text/image itself)."""
    own, name = False, tag
    for _ in range(8):
        path = next((p for d in (SRC, STUBS) for e in ('.java', '.kt')
                     for p in [os.path.join(d, *name.split('.')) + e] if '.' in name and os.path.exists(p)), None)
        if not path:
            break
        src = Source(path)
        own = own or bool(SETS.search(src.text))
        m = re.search(r'\bclass\s+%s\b([^{]*)' % re.escape(src.cls), src.text)
        head = m.group(1) if m else ''
        while re.search(r'\([^()]*\)|<[^<>]*>', head):
            head = re.sub(r'\([^()]*\)|<[^<>]*>', '', head)
        sup = re.search(r'(?:extends|:)\s*([\w.]+)', head)
        if not sup:
            return None, own
        name = src.resolve(sup.group(1))
    short = name.rsplit('.', 1)[-1]
    kind = 'list' if name == RV else 'view' if name == 'View' else None if NO_TEXT.search(short) else \
        'image' if IMAGEY.search(short) else 'text' if TEXTY.search(short) else None
    return kind, own


def row_layouts(srcs, binding_layout):
    """Layouts inflated as list rows: in an adapter, provider or holder class, or handed to one's constructor."""
    rows = set()
    for s in srcs:
        spans = [(m.start(), block_end(s.text, m.end())) for m in
                 re.finditer(r'(?:\bclass\s+\w+(?:<[^{;]*?>)?[^{;<]*?(?:\bextends|\)\s*:|\w\s*:)|\bobject\s*:|\bnew)'
                             r'\s+[\w.]*?%s(?![\w.])[^{;]*(?=\{)' % ROW_BASE.pattern, s.text)]
        spans += [(m.start(), m.end()) for m in re.finditer(r'\w*(?:Adapter|Provider|Holder)\w*\s*(?:<[^;{]*?>)?\s*\('
                                                             r'\s*(?:[\w.]*\.)?R\.layout\.\w+', s.text)]
        for a, b in spans:
            rows.update(re.findall(r'R\.layout\.(\w+)', s.text[a:b]))
            rows.update(binding_layout(s, c)[0] for c in re.findall(r'\b(\w+Binding)\s*\.\s*inflate\b', s.text[a:b]))
    return rows


DIALOG_BASE = re.compile(r'[\w.]*(?:Dialog|DialogFragment|Popup|PopupWindow|PopupView)\b')


def dialog_layouts(srcs, binding_layout, rows, bindings):
    """Layouts that only dialog, sheet or popup classes (named, or extending, a *Dialog, *DialogFragment or *Popup*)
    inflate, less list rows."""
    out, other = set(), set()
    for s in srcs:
        if s.path in bindings:
            continue
        spans = [(m.start(), block_end(s.text, m.end())) for m in re.finditer(
            r'\bclass\s+(?:\w+(?:<[^{;]*?>)?[^{;<]*?(?:\bextends|\)\s*:|\w\s*:)\s+%s|%s)[^{;]*(?=\{)'
            % (DIALOG_BASE.pattern, DIALOG_BASE.pattern), s.text)]
        rest = s.text
        for a, b in spans:
            body = s.text[a:b]
            rest = rest.replace(body, '')
            out.update(re.findall(r'R\.layout\.(\w+)', body))
            out.update(binding_layout(s, c)[0] for c in re.findall(r'\b(\w+Binding)\s*\.\s*inflate\b', body))
        other.update(re.findall(r'R\.layout\.(\w+)', rest))
        other.update(binding_layout(s, c)[0] for c in re.findall(r'\b(\w+Binding)\s*\.\s*inflate\b', rest))
    return out - other - rows - {None}


def split_args(text, k):
    """The top-level arguments of the call whose '(' ends just before k."""
    args, depth, cur = [], 0, ''
    for ch in text[k:]:
        if ch in '([{<' and not (ch == '<' and depth):
            depth += ch != '<'
        if ch in ')]}':
            if depth == 0:
                return args + [cur.strip()]
            depth -= 1
        if ch == ',' and depth == 0:
            args, cur = args + [cur.strip()], ''
        else:
            cur += ch
    return args


def binding_fields(src):
    """view id -> {(field, type)} of binding class src: the field assigned from the lookup itself, or the one that
    the constructor stores a bind() local in ('new Cls(..., local, ...)', 'this.field = param'); else (None, None)."""
    decl = dict((f, ty) for ty, f in re.findall(r'public\s+(?:final\s+)?([\w.]+)(?:<[^;]*>)?\s+(\w+)\s*;', src.text))
    held, ids = {}, {}
    for st in re.split(r'[;{}]', src.text):
        m = re.match(r'\s*(?:int\s+)?(\w+)\s*=\s*(?:[\w.]*\.)?R\.(?:id|ViewIds)\.(\w+)\s*$', st)  # id = R.id.x
        if m:
            ids[m.group(1)] = m.group(2)
            continue
        m = re.search(r'(\w+)\s*=\s*[^=]*?\b(?:find\w*|getView)\s*(?:<[^<>]*>)?\s*\((.*)\)', st, re.S)
        r = m and (re.search(r'R\.(?:id|ViewIds)\.(\w+)', m.group(2)) or re.search(r'(\w+)\s*\)?\s*$', m.group(2)))
        vid = r and (r.group(1) if 'R.' in r.group(0) else ids.get(r.group(1)))
        if vid:
            held[m.group(1)] = vid
    ctor = re.search(r'(?<!new)\s%s\s*\(([^)]*)\)\s*\{' % src.cls, src.text)
    params = [re.sub(r'@\w+\s+', '', p).split()[-1] for p in ctor.group(1).split(',') if p.strip()] if ctor else []
    stores = dict((p, f) for f, p in re.findall(r'this\.(\w+)\s*=\s*(\w+)\s*;', src.text))
    out = {}
    for call in re.finditer(r'\bnew\s+%s\s*\(' % src.cls, src.text):
        for i, a in enumerate(split_args(src.text, call.end())):
            v = re.fullmatch(r'(?:\([\w.]+\)\s*)?(\w+)', a)
            f = v and i < len(params) and stores.get(params[i])
            if f and v.group(1) in held:
                out.setdefault(held[v.group(1)], set()).add((f, decl.get(f, 'View')))
    for v, vid in held.items():
        if v in decl:
            out.setdefault(vid, set()).add((v, decl[v]))
    for vid in set(re.findall(r'R\.(?:id|ViewIds)\.(\w+)', src.text)) - set(out):
        out[vid] = {(None, None)}  # held in a way not read here
    return out


def label(srcs, refs, binding_layout, parsed, lib, dry):
    """The --label pass: words on tappable text views that the code gives none, placeholder images on image views
    it never fills, rows that wrap their height, layout managers on lists that neither the layout nor the code sets."""
    have = existing([RES]) | lib
    bindings = {p for p, r in parsed.items() if r}
    binding_of = {os.path.basename(p).rsplit('.', 1)[0]: r[0] for p, r in parsed.items() if r and r[0][0] != '#'}
    held = {}  # view id -> {(binding class, field, type)}
    for s in srcs:
        if s.path in bindings:
            for vid, fs in binding_fields(s).items():
                held.setdefault(vid, set()).update((s.cls, f, ty) for f, ty in fs)
    by_token = {}
    for s in srcs:
        s.tokens = set(re.findall(r'\w+', s.text))
        for w in s.tokens:
            by_token.setdefault(w, []).append(s)
    info, todo = {}, list(refs.get('layout', {}))  # the layouts in use -> (their ids, the layouts they include)
    while todo:
        n = todo.pop()
        path = os.path.join(RES, 'layout', n + '.xml')
        if n not in info and os.path.exists(path):
            text = open(path, encoding='utf-8').read()
            info[n] = (set(re.findall(r'@\+id/(\w+)', text)), set(re.findall(r'@layout/(\w+)', text)))
            todo += info[n][1]

    def inc(n, seen=()):
        """n and the layouts it includes, at any depth."""
        return {n}.union(*[inc(m, seen + (n,)) for m in info.get(n, ((), ()))[1] if m not in seen])

    def names(s):
        """The layouts that s names, directly or through their bindings."""
        if not hasattr(s, 'layouts'):
            s.layouts = set(re.findall(r'R\.layout\.(\w+)', s.text)) | {binding_of[w] for w in s.tokens
                                                                            if w in binding_of}
        return s.layouts

    def near(s, vid, lay):
        """Whether s's R.id.vid may be lay's view: s names lay (or a layout around it), or no layout that has vid."""
        around = [m for m in names(s) if any(vid in info.get(k, ((), ()))[0] for k in inc(m))]
        return not around or any(lay in inc(m) for m in around)

    def fields(vid, lay):
        """(binding, field, type) of the bindings that may hold lay's view vid: a binding of its own layout holds
        that one's views; one of included views (no layout), those of the layouts named beside it."""
        return [f for f in held.get(vid, ()) if any(lay in inc(m) for m in ({binding_of[f[0]]} if f[0] in binding_of
                                                      else {m for s in users(f[0]) for m in names(s)}))]

    def users(b, seen=()):
        """The sources that name binding class b, or a binding that holds it (an included layout's binding)."""
        return {u for s in by_token.get(b, []) if s.cls not in seen
                for u in ([s] if s.path not in bindings else users(s.cls, seen + (b,)) | {s})}

    def uses(vid, lay, kind):
        found, seen = set(), set()
        targets = [(s, r'(?:R\s*\.\s*(?:id|ViewIds)\s*\.\s*)?' + vid) for s in by_token.get(vid, [])
                   if s.path not in bindings and near(s, vid, lay)]
        for b, var, _ in fields(vid, lay):
            if not var:
                return {'set'}
            targets += [(s, var) for s in users(b) if s.path not in bindings and var in s.tokens]
        while targets:
            s, pat = targets.pop()
            if (s.path, pat) in seen:
                continue
            seen.add((s.path, pat))
            for m in re.finditer(r'(?<![\w$])%s(?![\w$])' % pat, s.text):
                u = use_of(s.text, m.start(), m.end(), kind)
                if isinstance(u, tuple):
                    targets.append((s, u[1]))
                elif u:
                    found.add(u)
        return found

    rows, strings, count = row_layouts(srcs, binding_layout), [], {}
    dialogs = dialog_layouts(srcs, binding_layout, rows, bindings)
    for n in sorted(info):
        path = os.path.join(RES, 'layout', n + '.xml')
        text = open(path, encoding='utf-8').read()
        masked = re.sub(r'<!--.*?-->', lambda m: ' ' * len(m.group(0)), text, flags=re.S)
        tags = [m for m in TAG.finditer(masked) if m.group(1) not in ('include', 'merge', 'requestFocus', 'tag')]
        prefix = re.search(r'xmlns:(\w+)="%s"' % APP, text)
        prefix = prefix and prefix.group(1)
        edits = []  # (start, end, replacement)
        first = next(TAG.finditer(masked), None)
        h = first and re.search(r'android:layout_height="(?:match|fill)_parent"', first.group(2))
        if n in rows and h and first.group(1) != 'merge':
            edits.append((first.start(2) + h.start(), first.start(2) + h.end(), 'android:layout_height="wrap_content"'))
            count['row'] = count.get('row', 0) + 1
        if n in dialogs and first and first.group(1) != 'merge' and 'android:background=' not in first.group(2) \
                and '@drawable/dialog_card' not in text:  # a card lower down is the dialog's own
            edits.append((first.end(2), first.end(2), ' android:background="@drawable/dialog_card"'))
            count['card'] = count.get('card', 0) + 1
        for m in tags:
            attrs = m.group(2)
            vid = re.search(r'android:id="@\+?id/(\w+)"', attrs)
            if not vid:
                continue
            vid = vid.group(1)
            cls = re.search(r'\bclass="([\w.$]+)"', attrs).group(1) if m.group(1) == 'view' else m.group(1)
            kind, own = kind_of(cls)
            if kind is None or own:
                continue
            if kind == 'view' and not (m.group(3) and all(t == 'View' for _, _, t in fields(vid, n))) or \
                    kind == 'view' and set(words(vid)) & LAYOUT_WORDS:
                continue
            if kind == 'image' and re.search(r'android:src=|app:srcCompat=|android:background=', attrs) or \
                    kind in ('text', 'view') and re.search(r'android:(?:text|hint)=', attrs) or \
                    kind == 'list' and re.search(r':layoutManager=', attrs):
                continue
            found = uses(vid, n, kind)
            if 'set' in found:
                continue
            tappable = 'click' in found or re.search(r'android:onClick=|android:clickable="true"', attrs) or \
                PRESSABLE.search(cls)
            if kind in ('text', 'view') and tappable:
                if ('string', vid) not in have:
                    strings.append(('string', vid, '    <string name="%s">%s</string>' % (vid, label_of(vid, n))))
                    have.add(('string', vid))
                new = ' android:text="@string/%s"' % vid
                if kind == 'view':
                    edits.append((m.start(1), m.end(1), 'TextView'))
                count['text'] = count.get('text', 0) + 1
            elif kind == 'image':
                img = '_'.join(words(vid))
                if ('drawable', img) not in have and not dry:
                    png(os.path.join(RES, 'drawable', img + '.png'), hue_color(img))
                have.add(('drawable', img))
                new = ' android:src="@drawable/%s"' % img
                count['image'] = count.get('image', 0) + 1
            elif kind == 'list':
                if not prefix:
                    edits.append((first.end(2), first.end(2), ' xmlns:app="%s"' % APP))
                    prefix = 'app'
                new = ' %s:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"' % prefix
                count['list'] = count.get('list', 0) + 1
            else:
                continue
            edits.append((m.end(2), m.end(2), new))
        if edits and dry:
            print('label: %s' % n)
        elif edits:
            for a, b, r in sorted(edits, reverse=True):
                text = text[:a] + r + text[b:]
            open(path, 'w', encoding='utf-8').write(text)
    count['strings'] = add_values('strings.xml', strings, dry)
    print('res_gen --label: %d layouts; %s' % (len(info), ', '.join('%s %d' % kv for kv in sorted(count.items()))))


def label_of(vid, layout):
    """A control's word from its id, without widget words and the start it shares with the layout's name:
    "tv_take_photo" -> "Take photo", "dialog_world_publish_txt" in dialog_world_message -> "Publish"."""
    ws, lay = words(vid), words(layout)
    while ws and ws[-1] in WIDGET_WORDS:
        ws = ws[:-1]
    while len(ws) > 1 and (ws[0] in WIDGET_WORDS or lay and ws[0] == lay.pop(0)):
        ws = ws[1:]
    return text_of('_'.join(ws or words(vid)[-1:]))


def main():
    global RES
    ap = argparse.ArgumentParser(description=__doc__, formatter_class=argparse.RawDescriptionHelpFormatter)
    ap.add_argument('--exclude', default=os.path.join(ROOT, 'build/exclude.txt'))
    ap.add_argument('--also', nargs='*')
    ap.add_argument('--files', nargs='*')
    ap.add_argument('--lib-res', default=os.path.join(ROOT, 'target/aar/*/res'), help='glob of library res dirs')
    ap.add_argument('--res', default=RES, help='res dir to add to (default src/main/res)')
    ap.add_argument('--label', action='store_true', help='then give the layouts their plainest working form')
    ap.add_argument('-n', '--dry-run', action='store_true')
    args = ap.parse_args()
    RES = os.path.abspath(args.res)
    srcs = [Source(f) for f in sources(args)]
    lib_dirs = glob.glob(args.lib_res)
    if not lib_dirs:
        print('res_gen: no library res under %s (run a build first); library names are not skipped' % args.lib_res)
    lib = existing(lib_dirs)
    lib_attr = {n for t, n in lib if t == 'attr'}
    have = existing([RES])
    skip = lambda t, n: (t, n) in have or (t, n) in lib

    # every binding class of the tree, by simple name, to find an included binding's layout
    all_bindings = {}
    for f in code_files(SRC) + code_files(STUBS):
        if f.endswith('Binding.java') or f.endswith('Binding.kt'):
            all_bindings.setdefault(os.path.basename(f).rsplit('.', 1)[0], []).append(f)
    layouts, parsed = {}, {}  # binding file -> (layout, root type)

    def binding_layout(src, cls):
        files = all_bindings.get(cls, [])
        fq = src.imports.get(cls, src.pkg + '.' + cls).replace('.', '/')
        files = [f for f in files if f.rsplit('.', 1)[0].endswith(fq)] or files
        for f in files[:1]:
            if f not in parsed:
                parsed[f] = parse_binding(Source(f), layouts, binding_layout)
            return parsed[f] or (None, None)
        return None, None

    for s in srcs:
        if s.path not in parsed:
            parsed[s.path] = parse_binding(s, layouts, binding_layout)
        if not parsed[s.path]:
            parse_direct(s, layouts)

    refs = {}
    for s in srcs:
        for t, n, p, q in s.refs:
            refs.setdefault('id' if t == 'ViewIds' else t, {}).setdefault(n, []).append((s, p, q))
    for n in refs.get('layout', {}):
        layouts.setdefault(n, Layout(n))
    # pinned raw resources (tools/stable-ids.txt) must exist
    sid = os.path.join(ROOT, 'tools/stable-ids.txt')
    if os.path.exists(sid):
        for t, n in re.findall(r'^[\w.]+:(\w+)/(\w+)\s*=', open(sid).read(), re.M):
            refs.setdefault(t, {}).setdefault(n, [])
    count = {}

    def write(rel, data, kind):
        path = os.path.join(RES, rel)
        if os.path.exists(path):
            return
        count[kind] = count.get(kind, 0) + 1
        if args.dry_run:
            print('file:', rel)
            return
        os.makedirs(os.path.dirname(path), exist_ok=True)
        if callable(data):
            data(path)
        else:
            open(path, 'w', encoding='utf-8').write(data)

    known_layouts = {n for n in layouts if not skip('layout', n) and n[0] != '#'} | \
        {n for t, n in have | lib if t == 'layout'}
    layout_ids = set()
    for n, lay in sorted(layouts.items()):
        if n in known_layouts:
            write('layout/%s.xml' % n, layout_xml(lay, known_layouts), 'layout')
            layout_ids.update(lay.children)
    for t, d in (('drawable', 'drawable'), ('mipmap', 'mipmap-xxhdpi')):
        for n in refs.get(t, {}):
            if skip(t, n):
                continue
            ws = words(n)
            if t == 'drawable' and ('selector' in ws or 'sel' in ws or ws[0] == 'bg' and 'state' in ws):
                shape = '<shape><solid android:color="#%s" /></shape>'
                write('drawable/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="%s">\n'
                      % A + ''.join('    <item android:state_%s="true">%s</item>\n' % (st, shape % hue_color(n, 0.35))
                                    for st in ('checked', 'selected', 'pressed'))
                      + '    <item>%s</item>\n</selector>\n' % (shape % hue_color(n, 0.75)), t)
            else:
                write('%s/%s.png' % (d, n), lambda p, n=n: png(p, hue_color(n)), t)
    for n, uses in refs.get('raw', {}).items():  # a Lottie animation where setAnimation() takes it
        if not skip('raw', n) and any(re.search(r'setAnimation\s*\([^;]*R\.raw\.%s\b' % n, s.text) for s, _, _ in uses):
            write('raw/%s.json' % n, '{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":8,"h":8,"nm":"%s","layers":[]}\n' % n,
                  'raw')
        elif not skip('raw', n):
            write('raw/%s' % n, 'placeholder raw resource %s\n' % n, 'raw')
    for n in refs.get('anim', {}):
        if not skip('anim', n):
            out = 'gone' in words(n) or 'out' in words(n)
            write('anim/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<alpha xmlns:android="%s" '
                  'android:duration="300" android:fromAlpha="%s" android:toAlpha="%s" />\n'
                  % (A, '1.0' if out else '0.0', '0.0' if out else '1.0'), 'anim')
    for n in refs.get('animator', {}):
        if not skip('animator', n):
            prop, frm, to = ('rotation', '0', '360') if 'rotation' in words(n) or 'rotate' in words(n) \
                else ('alpha', '0', '1')
            write('animator/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<objectAnimator xmlns:android="%s" '
                  'android:duration="1000" android:propertyName="%s" android:valueFrom="%s" android:valueTo="%s" '
                  'android:valueType="floatType" />\n' % (A, prop, frm, to), 'animator')

    vals = {}
    for n in refs.get('id', {}):
        if not skip('id', n) and n not in layout_ids:
            vals.setdefault('ids.xml', []).append(('id', n, '    <item type="id" name="%s"/>' % n))
    for n, uses in refs.get('string', {}).items():
        if not skip('string', n):
            k = max([format_args(s.text, p, p + len(q)) for s, p, q in uses] + [0])
            txt = text_of(n) + ''.join(' %%%d$s' % (i + 1) for i in range(k))
            vals.setdefault('strings.xml', []).append(('string', n, '    <string name="%s">%s</string>' % (n, txt)))
    for n in refs.get('color', {}):
        if not skip('color', n):
            vals.setdefault('colors.xml', []).append(('color', n, '    <color name="%s">#%s</color>'
                                                      % (n, color_of(n))))
    for n in refs.get('dimen', {}):
        if not skip('dimen', n):
            ws = words(n)
            num = re.search(r'(\d+)(?:_(\d+))?', '_'.join(ws))
            v = (num.group(1) + ('.' + num.group(2) if num.group(2) else '')) if num else '8'
            vals.setdefault('dimens.xml', []).append(('dimen', n, '    <dimen name="%s">%s%s</dimen>'
                                                      % (n, v, 'sp' if 'sp' in ws else 'dp')))
    for n, uses in refs.get('style', {}).items():
        if not skip('style', n):
            wa = any(re.search(r'(?:setWindowAnimations|windowAnimations|[Aa]nimationStyle)\s*[=(]\s*(?:[\w.]*\.)?'
                               r'R\.style\.%s\b' % n, s.text) for s, _, _ in uses)
            vals.setdefault('styles.xml', []).append(('style', n, style_xml(n, wa)))
    for n in refs.get('array', {}):
        if not skip('array', n):
            t = text_of(n)
            vals.setdefault('arrays.xml', []).append(('array', n, '    <string-array name="%s">\n%s    </string-array>'
                                                      % (n, ''.join('        <item>%s %d</item>\n' % (t, i)
                                                                    for i in (1, 2, 3)))))
    # styleables: R.styleable.Name (obtainStyledAttributes) and Name_attr (a TypedArray getter gives the format)
    decl, fmt = {}, {}
    names = set(refs.get('styleable', {}))
    for n, uses in refs.get('styleable', {}).items():
        base = max((x for x in names if n.startswith(x + '_')), key=len, default=None)
        if base is None and '_' in n and n[0].isupper() and not any(x.startswith(n + '_') for x in names):
            base = n.split('_')[0]
        if base is None:  # read by index (ta.getX(3)): attrs <name>_attr00.. in index order
            decl.setdefault(n, {})
            for s, p, q in uses:
                v = re.search(r'(\w+)\s*=\s*[^;\n]*obtainStyledAttributes\s*\([^;\n]*%s\s*[,)]' % re.escape(q), s.text)
                got = dict((int(i), g) for g, i in re.findall(r'\b%s\s*\.\s*(get\w+)\s*\(\s*(\d+)\s*[,)]'
                                                              % v.group(1), s.text)) if v else {}
                for i in range(max(got, default=-1) + 1):  # unread indices too, so that the others keep their place
                    attr = '%s_attr%02d' % (n[0].lower() + n[1:], i)
                    decl[n][attr] = 1
                    fmt.setdefault(attr, set()).add(attr_format(got.get(i), 'string'))
            continue
        attr = n[len(base) + 1:]
        attr = 'android:' + attr[8:] if attr.startswith('android_') else attr
        for s, p, q in uses:
            g = re.search(r'\.(get\w+)\s*\(\s*$', s.text[max(0, p - 80):p])
            fmt.setdefault(attr, set()).add(attr_format(g and g.group(1), 'reference'))
        decl.setdefault(base, {})[attr] = 1
    attr_entries = []
    for a in sorted(fmt):
        if ':' not in a and a not in lib_attr and not skip('attr', a):
            attr_entries.append(('attr', a, '    <attr name="%s" format="%s" />' % (a, '|'.join(sorted(fmt[a])))))
    for n in refs.get('attr', {}):
        if n not in fmt and n not in lib_attr and not skip('attr', n):
            attr_entries.append(('attr', n, '    <attr name="%s" format="reference" />' % n))
    for base, attrs in sorted(decl.items()):
        if not skip('styleable', base):
            attr_entries.append(('styleable', base, '    <declare-styleable name="%s">\n%s    </declare-styleable>' % (
                base, ''.join('        <attr name="%s" />\n' % a for a in sorted(attrs)))))
    if attr_entries:
        vals['attrs.xml'] = attr_entries
    for f, entries in vals.items():
        count[f] = add_values(f, entries, args.dry_run)
    print('res_gen: %d sources; added %s' % (len(srcs), ', '.join('%s %d' % kv for kv in sorted(count.items()) if kv[1])
                                             or 'nothing'))
    if args.label:
        label(srcs, refs, binding_layout, parsed, lib, args.dry_run)


if __name__ == '__main__':
    main()
