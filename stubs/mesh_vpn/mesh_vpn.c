/*
 * libmesh_vpn stand-in: a stand-in for the product's native mesh engine, which can't be had,
 * written for this project.
 *
 * It exports exactly what the UniFFI bindings in uniffi.mesh_vpn load (the RustBuffer and
 * call-status ABI, the contract version and the checksums they check, clone/free, the
 * constructors and methods of each object, the callback vtables) and the JNI entry point behind
 * HostTls.initialize. It keeps its state in memory and opens no network sockets: the objects made
 * in one process meet through the shared state below (home hosts and password hosts found by
 * identity, file-sharing peers), and every answer is computed from what was called before. The
 * only files it writes are identity files and the files a receiver accepts.
 *
 * Home codes are plain text: "hr1:i:<hostId>:<invitationId>" (an invitation from a home host),
 * "hr1:p:<hostId>" (a password host) and "hr1:h:<hostId>" (a host known by identity alone).
 */
#define _GNU_SOURCE
#include <arpa/inet.h>
#include <errno.h>
#include <fcntl.h>
#include <jni.h>
#include <limits.h>
#include <poll.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/random.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#define EXPORT __attribute__((visibility("default")))
#define IDMAX 72
#define IDENTITY_FILE "mesh_vpn.identity"
#define EXPIRY_POLLS 30            /* nextEvent polls a pairing waits for a decision */
#define MAX_FILE (64L << 20)       /* the largest file sendFile offers */
#define UPLOAD_LIMIT (1ULL << 20)  /* bytes per second while high throughput is off */
#define DEFAULT_MTU 1280

/* ---- The FFI types ---- */

typedef struct { uint64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;
typedef struct { void (*free)(uint64_t); uint64_t (*clone)(uint64_t); void *method; } VTable;
typedef void (*ObserverFn)(uint64_t, void *, RustCallStatus *);
typedef void (*ProtectFn)(uint64_t, int32_t, int8_t *, RustCallStatus *);

/* The enums' ordinals, in their Kotlin declaration order. */
enum { ST_STOPPED, ST_STARTING, ST_RUNNING, ST_STOPPING, ST_ERROR };
enum { HP_IDLE, HP_INVITING, HP_COMPARING, HP_PAIRED, HP_REJECTED, HP_EXPIRED };
enum { PP_CONNECTING, PP_COMPARE, PP_WAITING, PP_PAIRED, PP_REJECTED, PP_EXPIRED, PP_FAILED };
enum { MODE_HOME_ONLY, MODE_HOME_INTERNET };
enum { DNS_STRICT_HOME, DNS_CURRENT_NETWORK, DNS_HOST_FALLBACK };
enum { NET_NOT_REQUESTED, NET_GRANTED };
enum { RF_UNKNOWN_DEVICE, RF_DEVICE_REMOVED, RF_HOST_STOPPED };
enum { DN_DEVICE_NOT_ALLOWED, DN_AUTHENTICATION_FAILED, DN_PLAN_INACTIVE, DN_POLICY_PENDING };
enum { PDNS_OFF, PDNS_AUTOMATIC, PDNS_STRICT, PDNS_UNKNOWN };
enum { ENV_CLEAR, ENV_OVERLAP };
enum { AT_HOME, AWAY, PRESENCE_UNKNOWN };
enum { AV_NOT_CONNECTED, AV_CONNECTING, AV_HOME_NEEDS_UPDATE, AV_PAIRED_ONLY, AV_DISABLED_BY_HOME, AV_AVAILABLE };
enum { ROLE_HOST, ROLE_CLIENT };
enum { TP_WAITING_FOR_PEER, TP_AWAITING_DECISION, TP_TRANSFERRING, TP_VERIFYING, TP_AWAITING_COMMIT,
       TP_COMPLETED, TP_REJECTED, TP_CANCELLED, TP_FAILED };
enum { TE_DECLINED, TE_PEER_BUSY, TE_TOO_LARGE, TE_INSUFFICIENT_STORAGE, TE_NOT_ACCEPTING, TE_INCOMPATIBLE,
       TE_CANCELLED_BY_YOU, TE_CANCELLED_BY_PEER, TE_PEER_LEFT_HOME, TE_SHARING_DISABLED, TE_PEER_UNREACHABLE,
       TE_EXPIRED, TE_INTEGRITY_FAILURE, TE_STORAGE_FAILURE, TE_SOURCE_FAILURE, TE_CONNECTION_CHANGED };
enum { REJECT_DECLINED, REJECT_INSUFFICIENT_STORAGE };
/* AndroidVpnError's tags (FfiConverterTypeAndroidVpnError). */
enum { VE_FAILURE = 1, VE_ACCESS_DENIED, VE_HOME_INTERNET_REFUSED, VE_REFUSED, VE_ROUTE_OVERLAP,
       VE_PRIVATE_DNS_CONFLICT, VE_RETIREMENT_INCOMPLETE, VE_READMISSION_REQUIRED, VE_HOST_UNAVAILABLE,
       VE_PASSWORD_REQUIRED, VE_PASSWORD_REJECTED };
/* AndroidSharingError's tags (FfiConverterTypeAndroidSharingError). */
enum { SE_NOT_CONNECTED = 1, SE_HOME_NEEDS_UPDATE, SE_DISABLED_BY_HOME, SE_PAIRED_ONLY, SE_RECEIVER_UNAVAILABLE,
       SE_TOO_LARGE, SE_SOURCE_UNREADABLE, SE_NOT_SEEKABLE, SE_INVALID_NAME, SE_SAVE_LOCATION,
       SE_INSUFFICIENT_STORAGE, SE_BUSY, SE_UNKNOWN_TRANSFER, SE_INVALID_STATE };

/* ---- Memory, strings and lists ---- */

static void *xrealloc(void *p, size_t n) {
    p = realloc(p, n ? n : 1);
    if (!p) abort();
    return p;
}

static char *xstrdup(const char *s) {
    char *d = xrealloc(NULL, strlen(s) + 1);
    strcpy(d, s);
    return d;
}

static void copy(char *dst, size_t size, const char *src) {
    snprintf(dst, size, "%s", src ? src : "");
}

typedef struct { char **v; int n; } Strs;

static void strs_add(Strs *l, const char *s) {
    l->v = xrealloc(l->v, (l->n + 1) * sizeof *l->v);
    l->v[l->n++] = xstrdup(s);
}

static int strs_find(const Strs *l, const char *s) {
    for (int i = 0; i < l->n; i++)
        if (!strcmp(l->v[i], s)) return i;
    return -1;
}

static void strs_del(Strs *l, int i) {
    free(l->v[i]);
    memmove(l->v + i, l->v + i + 1, (l->n - i - 1) * sizeof *l->v);
    l->n--;
}

static void strs_free(Strs *l) {
    for (int i = 0; i < l->n; i++) free(l->v[i]);
    free(l->v);
    l->v = NULL;
    l->n = 0;
}

static void random_hex(char *out, int nbytes) {
    uint8_t b[32];
    if (getrandom(b, nbytes, 0) != nbytes) abort();
    for (int i = 0; i < nbytes; i++) sprintf(out + 2 * i, "%02x", b[i]);
}

static uint64_t fnv(const char *s, uint64_t seed) {
    uint64_t h = 1469598103934665603ULL ^ seed;
    for (; *s; s++) {
        h ^= (uint8_t)*s;
        h *= 1099511628211ULL;
    }
    return h;
}

/* A 32-hex-digit digest of s, for public keys and transcripts. */
static void digest_hex(const char *s, char out[33]) {
    snprintf(out, 33, "%016llx%016llx", (unsigned long long)fnv(s, 0), (unsigned long long)fnv(s, 0x9e3779b97f4a7c15ULL));
}

/* An identity: 1 to 64 letters, digits, '-' or '_'. */
static int is_id(const char *s, size_t n) {
    if (n == 0 || n > 64) return 0;
    for (size_t i = 0; i < n; i++) {
        char ch = s[i];
        if (!((ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || ch == '-' || ch == '_'))
            return 0;
    }
    return 1;
}

/* ---- Serialization (big-endian, as the bindings' converters read and write it) ---- */

typedef struct { uint8_t *p; size_t len, cap; } Buf;

static void b_raw(Buf *b, const void *d, size_t n) {
    if (b->len + n > b->cap) {
        b->cap = (b->len + n) * 2 + 32;
        b->p = xrealloc(b->p, b->cap);
    }
    memcpy(b->p + b->len, d, n);
    b->len += n;
}

static void b_u8(Buf *b, unsigned v) { uint8_t x = v; b_raw(b, &x, 1); }
static void b_u16(Buf *b, unsigned v) { uint8_t x[2] = { v >> 8, v }; b_raw(b, x, 2); }
static void b_i32(Buf *b, int32_t v) {
    uint32_t u = v;
    uint8_t x[4] = { u >> 24, u >> 16, u >> 8, u };
    b_raw(b, x, 4);
}
static void b_u64(Buf *b, uint64_t v) {
    for (int i = 7; i >= 0; i--) b_u8(b, (v >> (8 * i)) & 0xff);
}
static void b_bytes(Buf *b, const void *d, size_t n) { b_i32(b, (int32_t)n); b_raw(b, d, n); }
static void b_str(Buf *b, const char *s) { b_bytes(b, s, strlen(s)); }
static void b_enum(Buf *b, int ordinal) { b_i32(b, ordinal + 1); }
/* An optional string; NULL or "" is none. */
static void b_ostr(Buf *b, const char *s) {
    if (!s || !*s) { b_u8(b, 0); return; }
    b_u8(b, 1);
    b_str(b, s);
}
static void b_strs(Buf *b, const Strs *l) {
    b_i32(b, l->n);
    for (int i = 0; i < l->n; i++) b_str(b, l->v[i]);
}

static RustBuffer to_rb(Buf *b) {
    RustBuffer r = { b->len, b->len, b->p ? b->p : xrealloc(NULL, 1) };
    r.capacity = b->cap > b->len ? b->cap : b->len;
    b->p = NULL;
    b->len = b->cap = 0;
    return r;
}

typedef struct { const uint8_t *p; size_t len, pos; int bad; } Rd;

static void r_take(Rd *r, void *out, size_t n) {
    if (r->bad || r->len - r->pos < n) {
        r->bad = 1;
        memset(out, 0, n);
        return;
    }
    memcpy(out, r->p + r->pos, n);
    r->pos += n;
}
static unsigned r_u8(Rd *r) { uint8_t x; r_take(r, &x, 1); return x; }
static unsigned r_u16(Rd *r) { uint8_t x[2]; r_take(r, x, 2); return x[0] << 8 | x[1]; }
static int32_t r_i32(Rd *r) {
    uint8_t x[4];
    r_take(r, x, 4);
    return (int32_t)((uint32_t)x[0] << 24 | (uint32_t)x[1] << 16 | (uint32_t)x[2] << 8 | x[3]);
}
static uint64_t r_u64(Rd *r) {
    uint64_t v = 0;
    for (int i = 0; i < 8; i++) v = v << 8 | r_u8(r);
    return v;
}
static char *r_str(Rd *r) {
    int32_t n = r_i32(r);
    if (r->bad || n < 0 || r->len - r->pos < (size_t)n) {
        r->bad = 1;
        return xstrdup("");
    }
    char *s = xrealloc(NULL, n + 1);
    memcpy(s, r->p + r->pos, n);
    s[n] = 0;
    r->pos += n;
    return s;
}
static char *r_ostr(Rd *r) { return r_u8(r) ? r_str(r) : NULL; }
static int r_enum(Rd *r, int count) {
    int v = r_i32(r) - 1;
    if (v < 0 || v >= count) {
        r->bad = 1;
        return 0;
    }
    return v;
}
static void r_strs(Rd *r, Strs *l) {
    int32_t n = r_i32(r);
    for (int i = 0; i < n && !r->bad; i++) {
        char *s = r_str(r);
        strs_add(l, s);
        free(s);
    }
}
/* The reader of an argument buffer, and whether it was read to its end without a fault. */
static Rd rd(RustBuffer b) { Rd r = { b.data, b.data ? b.len : 0, 0, 0 }; return r; }
static int r_done(Rd *r) { return !r->bad && r->pos == r->len; }

/* A string argument: raw UTF-8, freed here. */
static char *take_str(RustBuffer b) {
    char *s = xrealloc(NULL, b.len + 1);
    if (b.len) memcpy(s, b.data, b.len);
    s[b.len] = 0;
    free(b.data);
    return s;
}

/* ---- Addresses and routes ---- */

typedef struct { uint8_t a[16]; int v6, prefix; } Addr;
typedef struct { char net[INET6_ADDRSTRLEN]; int prefix, v6; } Route;
typedef struct { Route *v; int n; } Routes;

static int parse_ip(const char *s, size_t n, Addr *o) {
    char tmp[64];
    if (n >= sizeof tmp) return 0;
    memcpy(tmp, s, n);
    tmp[n] = 0;
    memset(o, 0, sizeof *o);
    if (inet_pton(AF_INET, tmp, o->a) == 1) { o->prefix = 32; return 1; }
    if (inet_pton(AF_INET6, tmp, o->a) == 1) { o->v6 = 1; o->prefix = 128; return 1; }
    return 0;
}

/* "address" or "address/prefix". */
static int parse_cidr(const char *s, Addr *o) {
    const char *slash = strchr(s, '/');
    if (!parse_ip(s, slash ? (size_t)(slash - s) : strlen(s), o)) return 0;
    if (slash) {
        char *end;
        long p = strtol(slash + 1, &end, 10);
        if (*end || end == slash + 1 || p < 0 || p > (o->v6 ? 128 : 32)) return 0;
        o->prefix = (int)p;
    }
    return 1;
}

/* "address", "ipv4:port" or "[ipv6]:port". */
static int parse_endpoint(const char *s, Addr *o) {
    if (s[0] == '[') {
        const char *end = strchr(s, ']');
        return end && parse_ip(s + 1, end - s - 1, o);
    }
    const char *colon = strchr(s, ':');
    if (colon && !strchr(colon + 1, ':')) return parse_ip(s, colon - s, o);
    return parse_cidr(s, o);
}

static int route_addr(const Route *r, Addr *o) {
    if (!parse_ip(r->net, strlen(r->net), o) || o->v6 != r->v6 || r->prefix > (r->v6 ? 128 : 32)) return 0;
    o->prefix = r->prefix;
    return 1;
}

static int bits_match(const uint8_t *a, const uint8_t *b, int bits) {
    int full = bits / 8, rest = bits % 8;
    if (memcmp(a, b, full)) return 0;
    if (!rest) return 1;
    uint8_t m = (uint8_t)(0xff << (8 - rest));
    return (a[full] & m) == (b[full] & m);
}

static int contains(const Addr *net, const Addr *ip) { return net->v6 == ip->v6 && bits_match(net->a, ip->a, net->prefix); }

static int overlaps(const Addr *x, const Addr *y) {
    return x->v6 == y->v6 && bits_match(x->a, y->a, x->prefix < y->prefix ? x->prefix : y->prefix);
}

static void addr_str(Addr a, int masked, char out[INET6_ADDRSTRLEN]) {
    if (masked)
        for (int i = 0; i < 16; i++) {
            int bits = a.prefix - i * 8;
            if (bits < 8) a.a[i] &= bits <= 0 ? 0 : (uint8_t)(0xff << (8 - bits));
        }
    inet_ntop(a.v6 ? AF_INET6 : AF_INET, a.a, out, INET6_ADDRSTRLEN);
}

static void routes_add(Routes *l, const char *net, int prefix, int v6) {
    for (int i = 0; i < l->n; i++)
        if (!strcmp(l->v[i].net, net) && l->v[i].prefix == prefix) return;
    l->v = xrealloc(l->v, (l->n + 1) * sizeof *l->v);
    copy(l->v[l->n].net, sizeof l->v[l->n].net, net);
    l->v[l->n].prefix = prefix;
    l->v[l->n++].v6 = v6;
}

static void routes_free(Routes *l) { free(l->v); l->v = NULL; l->n = 0; }

static void b_routes(Buf *b, const Routes *l) {
    b_i32(b, l->n);
    for (int i = 0; i < l->n; i++) {
        b_str(b, l->v[i].net);
        b_u8(b, l->v[i].prefix);
        b_u8(b, l->v[i].v6);
    }
}

static void r_routes(Rd *r, Routes *l) {
    int32_t n = r_i32(r);
    for (int i = 0; i < n && !r->bad; i++) {
        char *net = r_str(r);
        int prefix = r_u8(r), v6 = r_u8(r) != 0;
        routes_add(l, net, prefix, v6);
        free(net);
    }
}

/* A phone network a home host runs on (AndroidHostNetwork). */
typedef struct { uint64_t handle; char *iface; Strs addrs, dns; } Net;

static void net_free(Net *n) {
    free(n->iface);
    strs_free(&n->addrs);
    strs_free(&n->dns);
    memset(n, 0, sizeof *n);
}

static void r_net(Rd *r, Net *n) {
    n->handle = r_u64(r);
    n->iface = r_str(r);
    r_strs(r, &n->addrs);
    r_strs(r, &n->dns);
}

/* The networks of the host's addresses ("192.0.2.7/24" gives 192.0.2.0/24), or the addresses themselves. */
static void net_routes(const Net *n, Routes *out, int hosts) {
    for (int i = 0; i < n->addrs.n; i++) {
        Addr a;
        char s[INET6_ADDRSTRLEN];
        if (!parse_cidr(n->addrs.v[i], &a)) continue;
        if (hosts) a.prefix = a.v6 ? 128 : 32;
        addr_str(a, 1, s);
        routes_add(out, s, a.prefix, a.v6);
    }
}

/* ---- Objects, handles and the shared state ---- */

enum { K_VPN = 1, K_PAIRING, K_PROBE, K_SHARING, K_HOST, K_HOME };

typedef struct Obj { uint64_t handle; int kind; long refs; struct Obj *next; } Obj;

typedef struct { char *id, *name; int confirmed; } Device;

/* AndroidHomeHostSession. */
typedef struct {
    Obj base;
    char *dir, *name;
    char identity[IDMAX];
    int state, enabled, has_net, started;
    Net net;
    Device *dev;
    int ndev;
    Strs removed;
    int phase, host_ok, client_ok;
    char inv[24], pair[24], digest[40], code[8], client[IDMAX], client_name[128], failure[160];
    uint64_t bytes_in;
    uint64_t *obs;
    int nobs;
} Home;

/* AndroidHostSession: a password and whitelist host. */
typedef struct {
    Obj base;
    int state, started, pw_required, wl_enabled;
    char identity[IDMAX];
    char *password;
    Strs whitelist, dns;
    unsigned mtu;
    uint64_t packets_in, bytes_in;
} PwHost;

/* AndroidPairingSession. */
typedef struct {
    Obj base;
    char *name, *url, *expected;
    char host[IDMAX], client[IDMAX], inv[24], pair[24], code[8], host_name[128], msg[200];
    uint64_t home;
    int step, approved, polls, final;
} Pairing;

/* AndroidHomeProbe. */
typedef struct { Obj base; int cancelled; } Probe;

/* AndroidFileSharing. */
typedef struct {
    Obj base;
    uint64_t observer;
    int enabled, visible, connected, has_limit;
    char id[40], name[24];
    uint64_t revision;
} Sharing;

/* A transfer between two AndroidFileSharing objects; phase and ends as each side sees them. */
typedef struct Xfer {
    struct Xfer *next;
    char id[24];
    uint64_t from, to;
    char from_id[40], from_name[24], to_id[40], to_name[24];
    char *file;
    uint8_t *data;
    uint64_t size, done, bps;
    int phase, end_from, end_to, shown_from, shown_to, busy;
} Xfer;

/* AndroidTunnelSettings. */
typedef struct {
    char host_name[128];
    Strs dns;
    Routes relays, routes;
    char ip4[INET6_ADDRSTRLEN], ip6[INET6_ADDRSTRLEN];
    int p4, p6, mode, dns_policy, internet;
    unsigned mtu;
    char pk[33];
    uint64_t generation, token;
    uint8_t session_id[16];
} Settings;

/* AndroidVpnSession. */
typedef struct {
    Obj base;
    int prepared, state, high;
    char client[IDMAX], gateway[IDMAX], pk[33], msg[200];
    char *password;
    int mode, strict;
    uint64_t gw, generation, underlay;
    Settings set;
    int tun, sock, has_underlay;
    uint64_t packets_out, bytes_out, dropped;
    Buf fail;
    Routes env;
    int has_env;
    Obj *sharing;
} Vpn;

static pthread_mutex_t lock_ = PTHREAD_MUTEX_INITIALIZER;
static Obj *objects;
static Xfer *xfers;
static uint64_t next_handle = 1;
static VTable vt_underlay, vt_host_observer, vt_sharing_observer;
static jobject tls_context;

static void lock(void) { pthread_mutex_lock(&lock_); }
static void unlock(void) { pthread_mutex_unlock(&lock_); }

/* One call's outcome and the work it leaves for after the lock: observers to tell, callback handles to free. */
typedef struct { uint64_t h; void (*fn)(uint64_t); } Drop;
typedef struct {
    RustCallStatus *st;
    Obj **notify;
    int nn;
    Drop *drops;
    int nd;
} Ctx;

static void set_status(Ctx *c, int code, Buf *b) {
    if (c->st->code) { free(b->p); return; }
    c->st->code = code;
    c->st->error_buf = to_rb(b);
}

static void panic_(Ctx *c, const char *fmt, ...) {
    char msg[256];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    Buf b = { 0 };
    b_raw(&b, msg, strlen(msg));
    set_status(c, 2, &b);
}

/* Typed errors: an AndroidVpnError or an AndroidSharingError, as their converters read them. */
static void raise_(Ctx *c, Buf b) { set_status(c, 1, &b); }

static Buf e_tag(int tag) { Buf b = { 0 }; b_i32(&b, tag); return b; }

static Buf e_failure(const char *fmt, ...) {
    char msg[300];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    Buf b = e_tag(VE_FAILURE);
    b_str(&b, msg);
    return b;
}

static Buf e_denied(int denial) { Buf b = e_tag(VE_ACCESS_DENIED); b_u8(&b, 1); b_enum(&b, denial); return b; }
static Buf e_refused(int refusal, const char *detail) { Buf b = e_tag(VE_REFUSED); b_enum(&b, refusal); b_str(&b, detail); return b; }
static Buf e_private_dns(int mode) { Buf b = e_tag(VE_PRIVATE_DNS_CONFLICT); b_enum(&b, mode); return b; }

static Buf e_share(int tag, const char *fmt, ...) {
    char msg[300];
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(msg, sizeof msg, fmt, ap);
    va_end(ap);
    Buf b = e_tag(tag);
    b_str(&b, msg);
    return b;
}

static void *obj_new(size_t size, int kind) {
    Obj *o = xrealloc(NULL, size);
    memset(o, 0, size);
    o->handle = next_handle++;
    o->kind = kind;
    o->refs = 1;
    o->next = objects;
    objects = o;
    return o;
}

static Obj *obj_find(uint64_t h) {
    for (Obj *o = objects; o; o = o->next)
        if (o->handle == h) return o;
    return NULL;
}

static void *obj_kind(uint64_t h, int kind) {
    Obj *o = obj_find(h);
    return o && o->kind == kind ? o : NULL;
}

/* Tells o's observers after the call (home hosts and sharing objects have them); a sharing object
 * counts the change in its revision. */
static void notify(Ctx *c, Obj *o) {
    if (!o || (o->kind != K_HOME && o->kind != K_SHARING)) return;
    if (o->kind == K_SHARING) ((Sharing *)o)->revision++;
    for (int i = 0; i < c->nn; i++)
        if (c->notify[i] == o) return;
    o->refs++;
    c->notify = xrealloc(c->notify, (c->nn + 1) * sizeof *c->notify);
    c->notify[c->nn++] = o;
}

static void drop_cb(Ctx *c, void (*fn)(uint64_t), uint64_t h) {
    if (!fn) return;
    c->drops = xrealloc(c->drops, (c->nd + 1) * sizeof *c->drops);
    c->drops[c->nd].h = h;
    c->drops[c->nd++].fn = fn;
}

static void obj_destroy(Ctx *c, Obj *o);

static void obj_release(Ctx *c, Obj *o) {
    if (--o->refs > 0) return;
    for (Obj **p = &objects; *p; p = &(*p)->next)
        if (*p == o) { *p = o->next; break; }
    obj_destroy(c, o);
}

/* Runs what the call left for after the lock: observers' changed(), then callback frees. */
static void flush(Ctx *c) {
    for (int i = 0; i < c->nn; i++) {
        Obj *o = c->notify[i];
        lock();
        VTable vt = o->kind == K_HOME ? vt_host_observer : vt_sharing_observer;
        int n = o->kind == K_HOME ? ((Home *)o)->nobs : 1;
        uint64_t *hs = xrealloc(NULL, n * sizeof *hs);
        if (o->kind == K_HOME) memcpy(hs, ((Home *)o)->obs, n * sizeof *hs);
        else hs[0] = ((Sharing *)o)->observer;
        unlock();
        for (int k = 0; k < n && vt.method; k++) {
            RustCallStatus s = { 0 };
            uint8_t out[8];
            ((ObserverFn)vt.method)(hs[k], out, &s);
            free(s.error_buf.data);
        }
        free(hs);
        lock();
        obj_release(c, o);
        unlock();
    }
    free(c->notify);
    c->notify = NULL;
    c->nn = 0;
    for (int i = 0; i < c->nd; i++) c->drops[i].fn(c->drops[i].h);
    free(c->drops);
    c->drops = NULL;
    c->nd = 0;
}

/* Starts a method: takes the lock and finds the object; an unknown or freed handle is a panic. */
static void *enter(Ctx *c, RustCallStatus *st, uint64_t h, int kind) {
    memset(c, 0, sizeof *c);
    c->st = st;
    lock();
    void *o = obj_kind(h, kind);
    if (!o) {
        panic_(c, "unknown or freed handle %llu", (unsigned long long)h);
        unlock();
    }
    return o;
}

/* Ends a method: drops the handle the call consumed, leaves the lock and tells the observers. */
static void leave(Ctx *c, void *o) {
    obj_release(c, o);
    unlock();
    flush(c);
}

static RustBuffer ret(Ctx *c, Buf *b) {
    if (c->st->code) {
        free(b->p);
        RustBuffer none = { 0, 0, NULL };
        return none;
    }
    return to_rb(b);
}

/* ---- Identities ---- */

/* The identity in file: read when it holds one, else made once (a random id) and written there. */
static int identity_in(const char *file, char out[IDMAX], Buf *err) {
    int fd = open(file, O_WRONLY | O_CREAT | O_EXCL | O_CLOEXEC, 0600);
    if (fd >= 0) {
        char id[40];
        random_hex(id, 16);
        strcat(id, "\n");
        ssize_t n = write(fd, id, strlen(id));
        int saved = errno;
        if (close(fd) != 0 || n != (ssize_t)strlen(id)) {
            unlink(file);
            *err = e_failure("cannot write the identity %s: %s", file, strerror(n < 0 ? saved : EIO));
            return -1;
        }
        id[32] = 0;
        copy(out, IDMAX, id);
        return 0;
    }
    if (errno != EEXIST) {
        *err = e_failure("cannot write the identity %s: %s", file, strerror(errno));
        return -1;
    }
    char line[IDMAX + 2] = { 0 };
    FILE *f = fopen(file, "re");
    if (!f || !fgets(line, sizeof line, f)) {
        if (f) fclose(f);
        *err = e_failure("cannot read the identity %s", file);
        return -1;
    }
    fclose(f);
    line[strcspn(line, "\r\n")] = 0;
    if (!is_id(line, strlen(line))) {
        *err = e_failure("%s holds no identity", file);
        return -1;
    }
    copy(out, IDMAX, line);
    return 0;
}

static int identity_of_dir(const char *dir, char out[IDMAX], Buf *err) {
    char file[PATH_MAX];
    snprintf(file, sizeof file, "%s/%s", dir, IDENTITY_FILE);
    return identity_in(file, out, err);
}

/* An identity path: a folder (its identity file) or the identity file itself. */
static int identity_of_path(const char *path, char out[IDMAX], Buf *err) {
    struct stat st;
    if (stat(path, &st) == 0 && S_ISDIR(st.st_mode)) return identity_of_dir(path, out, err);
    return identity_in(path, out, err);
}

/* ---- Home codes ---- */

/* 1 invitation, 2 password host, 3 host identity, 0 anything else; id gets the host's identity. */
static int parse_code(const char *s, char id[IDMAX]) {
    if (strncmp(s, "hr1:", 4) || !s[4] || s[5] != ':') return 0;
    char kind = s[4];
    const char *rest = s + 6, *colon = strchr(rest, ':');
    size_t n = colon ? (size_t)(colon - rest) : strlen(rest);
    int shaped = kind == 'i' ? colon && strlen(colon + 1) == 16 && is_id(colon + 1, 16) : (kind == 'p' || kind == 'h') && !colon;
    if (!is_id(rest, n) || !shaped) return 0;
    memcpy(id, rest, n);
    id[n] = 0;
    return kind == 'i' ? 1 : kind == 'p' ? 2 : 3;
}

/* A host named by identity or by one of its home codes. */
static int host_ref(const char *s, char id[IDMAX]) {
    if (!strncmp(s, "hr1:", 4)) return parse_code(s, id) ? 0 : -1;
    if (!is_id(s, strlen(s))) return -1;
    copy(id, IDMAX, s);
    return 0;
}

/* ---- Home hosts ---- */

static int home_active(const Home *h) { return h->state == ST_RUNNING && h->enabled && h->has_net; }

static Device *home_device(Home *h, const char *id) {
    for (int i = 0; i < h->ndev; i++)
        if (!strcmp(h->dev[i].id, id)) return &h->dev[i];
    return NULL;
}

static void home_remove_device(Home *h, const char *id) {
    Device *d = home_device(h, id);
    if (!d) return;
    free(d->id);
    free(d->name);
    *d = h->dev[--h->ndev];
}

static void home_put_device(Home *h, const char *id, const char *name, int confirmed) {
    Device *d = home_device(h, id);
    if (!d) {
        h->dev = xrealloc(h->dev, (h->ndev + 1) * sizeof *h->dev);
        d = &h->dev[h->ndev++];
        d->id = xstrdup(id);
        d->name = xstrdup(name);
    }
    d->confirmed = confirmed;
    int r = strs_find(&h->removed, id);
    if (r >= 0) strs_del(&h->removed, r);
}

/* Ends the pairing in progress in phase, with failure as its reason; a device still waiting leaves. */
static void home_end_pairing(Home *h, int phase, const char *failure) {
    Device *d = home_device(h, h->client);
    if (d && !d->confirmed && phase != HP_PAIRED) home_remove_device(h, h->client);
    if (phase == HP_IDLE) {
        h->inv[0] = h->pair[0] = h->digest[0] = h->code[0] = h->client[0] = h->client_name[0] = 0;
        h->host_ok = h->client_ok = 0;
    }
    h->phase = phase;
    copy(h->failure, sizeof h->failure, failure);
}

static void home_pair_if_agreed(Home *h) {
    if (h->host_ok && h->client_ok) {
        home_put_device(h, h->client, h->client_name, 1);
        h->phase = HP_PAIRED;
    } else if (h->client_ok) {
        home_put_device(h, h->client, h->client_name, 0);
    }
}

static Obj *find_host(int kind, const char *id) {
    Obj *stopped = NULL;
    if (!*id) return NULL;
    for (Obj *o = objects; o; o = o->next) {
        if (o->kind != kind) continue;
        const char *oid = kind == K_HOME ? ((Home *)o)->identity : ((PwHost *)o)->identity;
        int state = kind == K_HOME ? ((Home *)o)->state : ((PwHost *)o)->state;
        if (strcmp(oid, id)) continue;
        if (state != ST_STOPPED) return o;
        stopped = o;
    }
    return stopped;
}

static int vpn_connected_to(uint64_t host, const char *client) {
    for (Obj *o = objects; o; o = o->next) {
        Vpn *v = (Vpn *)o;
        if (o->kind == K_VPN && v->state == ST_RUNNING && v->gw == host && !strcmp(v->client, client))
            return 1;
    }
    return 0;
}

/* ---- Client sessions ---- */

static int deny(Buf *err, char why[200], Buf e, const char *text) {
    *err = e;
    copy(why, 200, text);
    return -1;
}

/* Whether the host the session names admits it now; the host found is kept in gw. */
static int admit(Vpn *s, Buf *err, char why[200]) {
    Home *h = (Home *)find_host(K_HOME, s->gateway);
    if (h) {
        s->gw = h->base.handle;
        Device *d = home_device(h, s->client);
        if (h->state == ST_STOPPED)
            return deny(err, why, e_refused(RF_HOST_STOPPED, "the home host has stopped"), "the home host has stopped");
        if (!home_active(h)) return deny(err, why, e_tag(VE_HOST_UNAVAILABLE), "the home host is not on its home network");
        if (!d && strs_find(&h->removed, s->client) >= 0)
            return deny(err, why, e_refused(RF_DEVICE_REMOVED, "this device was removed from the home"),
                        "this device was removed from the home");
        if (!d)
            return deny(err, why, e_refused(RF_UNKNOWN_DEVICE, "this device is not paired with the home"),
                        "this device is not paired with the home");
        if (!d->confirmed) return deny(err, why, e_denied(DN_POLICY_PENDING), "the home host has not approved this device yet");
        return 0;
    }
    PwHost *p = (PwHost *)find_host(K_HOST, s->gateway);
    if (p) {
        s->gw = p->base.handle;
        if (p->state != ST_RUNNING) return deny(err, why, e_tag(VE_HOST_UNAVAILABLE), "the host is not running");
        if (p->wl_enabled && strs_find(&p->whitelist, s->client) < 0)
            return deny(err, why, e_denied(DN_DEVICE_NOT_ALLOWED), "this device is not on the host's whitelist");
        if (p->pw_required && (!s->password || !*s->password))
            return deny(err, why, e_tag(VE_PASSWORD_REQUIRED), "the host asks for a password");
        if (p->pw_required && strcmp(s->password, p->password))
            return deny(err, why, e_tag(VE_PASSWORD_REJECTED), "the host rejected the password");
        return 0;
    }
    s->gw = 0;
    return deny(err, why, e_tag(VE_HOST_UNAVAILABLE), "no such host is running");
}

static void settings_free(Settings *t) {
    strs_free(&t->dns);
    routes_free(&t->relays);
    routes_free(&t->routes);
}

/* The tunnel settings from the config and the host that admitted it. */
static void build_settings(Vpn *s, unsigned mtu, uint64_t token) {
    Settings *t = &s->set;
    settings_free(t);
    memset(t, 0, sizeof *t);
    t->mtu = mtu ? mtu : DEFAULT_MTU;
    Home *h = obj_kind(s->gw, K_HOME);
    if (h) {
        copy(t->host_name, sizeof t->host_name, h->name);
        for (int i = 0; i < h->net.dns.n; i++) strs_add(&t->dns, h->net.dns.v[i]);
        net_routes(&h->net, &t->relays, 1);
        net_routes(&h->net, &t->routes, 0);
    } else {
        PwHost *p = obj_kind(s->gw, K_HOST);
        for (int i = 0; i < p->dns.n; i++) strs_add(&t->dns, p->dns.v[i]);
        if (p->mtu && p->mtu < t->mtu) t->mtu = p->mtu;
    }
    t->dns_policy = s->strict ? DNS_STRICT_HOME : t->dns.n ? DNS_HOST_FALLBACK : DNS_CURRENT_NETWORK;
    t->mode = s->mode;
    t->internet = s->mode == MODE_HOME_INTERNET ? NET_GRANTED : NET_NOT_REQUESTED;
    if (t->internet == NET_GRANTED) {
        routes_add(&t->routes, "0.0.0.0", 0, 0);
        routes_add(&t->routes, "::", 0, 1);
    }
    /* The device's mesh addresses, in 100.64.0.0/10 and fd6d:6573:6800::/48, from its identity. */
    uint64_t k = fnv(s->client, 7);
    snprintf(t->ip4, sizeof t->ip4, "100.%u.%u.%u", 64 + (unsigned)(k >> 16 & 63), (unsigned)(k >> 8 & 255),
             1 + (unsigned)(k & 255) % 254);
    snprintf(t->ip6, sizeof t->ip6, "fd6d:6573:6800::%x:%x", (unsigned)(k >> 32 & 0xffff), (unsigned)(k >> 48));
    t->p4 = 10;
    t->p6 = 48;
    digest_hex(s->gateway, t->pk);
    t->generation = ++s->generation;
    t->token = token;
    if (getrandom(t->session_id, sizeof t->session_id, 0) != sizeof t->session_id) abort();
}

static void b_settings(Buf *b, const Settings *t) {
    b_ostr(b, t->host_name);
    b_strs(b, &t->dns);
    b_routes(b, &t->relays);
    b_str(b, t->ip4);
    b_u8(b, t->p4);
    b_str(b, t->ip6);
    b_u8(b, t->p6);
    b_u16(b, t->mtu);
    b_routes(b, &t->routes);
    b_str(b, t->pk);
    b_enum(b, t->mode);
    b_enum(b, t->dns_policy);
    b_enum(b, t->internet);
    b_u64(b, t->generation);
    b_bytes(b, t->session_id, sizeof t->session_id);
    b_u64(b, t->token);
}

static void sharing_connect(Ctx *c, Sharing *sh, int connected);

/* Stops a running session; a failure (err) is kept for runtimeFailure. */
static void vpn_stop(Ctx *c, Vpn *s, Buf *err, const char *why) {
    if (s->state != ST_RUNNING) return;
    s->state = err ? ST_ERROR : ST_STOPPED;
    if (err) {
        free(s->fail.p);
        s->fail = *err;
        snprintf(s->msg, sizeof s->msg, "Stopped: %s", why);
    } else {
        copy(s->msg, sizeof s->msg, "Stopped");
    }
    if (s->has_underlay) drop_cb(c, vt_underlay.free, s->underlay);
    if (s->sock >= 0) close(s->sock);
    s->has_underlay = 0;
    s->sock = s->tun = -1;
    if (s->sharing) sharing_connect(c, (Sharing *)s->sharing, 0);
    notify(c, obj_find(s->gw));
}

/* Reads what the device sent into the tunnel: a packet to one of the routes goes to the host, others drop. */
static int vpn_drain(Ctx *c, Vpn *s) {
    static uint8_t pkt[65536];
    for (;;) {
        struct pollfd p = { s->tun, POLLIN, 0 };
        if (poll(&p, 1, 0) <= 0) return 0;
        if (p.revents & POLLNVAL) return -1;
        if (!(p.revents & POLLIN)) return 0;
        ssize_t n = read(s->tun, pkt, sizeof pkt);
        if (n <= 0) return n < 0 && errno == EBADF ? -1 : 0;
        for (size_t off = 0; off < (size_t)n;) {
            const uint8_t *q = pkt + off;
            size_t rest = n - off, len;
            Addr dst = { { 0 }, 0, 0 };
            if (q[0] >> 4 == 4 && rest >= 20) {
                len = q[2] << 8 | q[3];
                memcpy(dst.a, q + 16, 4);
                dst.prefix = 32;
            } else if (q[0] >> 4 == 6 && rest >= 40) {
                len = 40 + (q[4] << 8 | q[5]);
                memcpy(dst.a, q + 24, 16);
                dst.v6 = 1;
                dst.prefix = 128;
            } else {
                s->dropped++;
                break;
            }
            if (len < (dst.v6 ? 40u : 20u) || len > rest) {
                s->dropped++;
                break;
            }
            int routed = 0;
            for (int i = 0; i < s->set.routes.n && !routed; i++) {
                Addr net;
                routed = route_addr(&s->set.routes.v[i], &net) && contains(&net, &dst);
            }
            if (!routed) {
                s->dropped++;
            } else {
                s->packets_out++;
                s->bytes_out += len;
                Obj *host = obj_find(s->gw);
                if (host && host->kind == K_HOME) ((Home *)host)->bytes_in += len;
                if (host && host->kind == K_HOST) {
                    ((PwHost *)host)->packets_in++;
                    ((PwHost *)host)->bytes_in += len;
                }
                notify(c, host);
            }
            off += len;
        }
    }
}

/* Brings a running session up to date: its traffic, and whether its host still admits it. */
static void vpn_refresh(Ctx *c, Vpn *s) {
    if (s->state != ST_RUNNING) return;
    if (s->tun >= 0 && vpn_drain(c, s) < 0) {
        Buf e = e_failure("the tunnel descriptor was closed");
        vpn_stop(c, s, &e, "the tunnel descriptor was closed");
        return;
    }
    Buf err = { 0 };
    char why[200];
    if (admit(s, &err, why) < 0) vpn_stop(c, s, &err, why);
}

/* ---- File sharing ---- */

static int xfer_final(const Xfer *x) { return x->phase >= TP_COMPLETED; }

static int sharing_receiver(const Sharing *o, const Sharing *self) {
    return o != self && o->enabled && o->visible && o->connected;
}

static void notify_sharings(Ctx *c, Sharing *except) {
    for (Obj *o = objects; o; o = o->next)
        if (o->kind == K_SHARING && o != &except->base) notify(c, o);
}

static void xfer_end(Ctx *c, Xfer *x, int phase, int end_from, int end_to) {
    x->phase = phase;
    x->end_from = end_from;
    x->end_to = end_to;
    notify(c, obj_find(x->from));
    notify(c, obj_find(x->to));
}

static void xfer_gc(void) {
    for (Xfer **p = &xfers; *p;) {
        Xfer *x = *p;
        if (!x->shown_from && !x->shown_to && !x->busy) {
            *p = x->next;
            free(x->file);
            free(x->data);
            free(x);
        } else {
            p = &x->next;
        }
    }
}

/* The transfer id as self sees it. */
static Xfer *xfer_find(const Sharing *self, const char *id) {
    for (Xfer *x = xfers; x; x = x->next)
        if (!strcmp(x->id, id) && ((x->from == self->base.handle && x->shown_from) || (x->to == self->base.handle && x->shown_to)))
            return x;
    return NULL;
}

static void sharing_connect(Ctx *c, Sharing *sh, int connected) {
    if (sh->connected == connected) return;
    sh->connected = connected;
    if (!connected)
        for (Xfer *x = xfers; x; x = x->next)
            if ((x->from == sh->base.handle || x->to == sh->base.handle) && !xfer_final(x))
                xfer_end(c, x, TP_FAILED, TE_CONNECTION_CHANGED, TE_CONNECTION_CHANGED);
    notify(c, &sh->base);
    notify_sharings(c, sh);
}

static void sharing_apply_limit(Ctx *c, Sharing *sh, int high) {
    sh->has_limit = !high;
    notify(c, &sh->base);
}

/* ---- Object lifetime ---- */

static void obj_destroy(Ctx *c, Obj *o) {
    switch (o->kind) {
    case K_HOME: {
        Home *h = (Home *)o;
        for (int i = 0; i < h->nobs; i++) drop_cb(c, vt_host_observer.free, h->obs[i]);
        for (int i = 0; i < h->ndev; i++) { free(h->dev[i].id); free(h->dev[i].name); }
        free(h->obs);
        free(h->dev);
        free(h->dir);
        free(h->name);
        net_free(&h->net);
        strs_free(&h->removed);
        break;
    }
    case K_HOST: {
        PwHost *p = (PwHost *)o;
        free(p->password);
        strs_free(&p->whitelist);
        strs_free(&p->dns);
        break;
    }
    case K_PAIRING: {
        Pairing *p = (Pairing *)o;
        free(p->name);
        free(p->url);
        free(p->expected);
        break;
    }
    case K_VPN: {
        Vpn *s = (Vpn *)o;
        vpn_stop(c, s, NULL, "");
        if (s->sharing) obj_release(c, s->sharing);
        settings_free(&s->set);
        routes_free(&s->env);
        free(s->fail.p);
        free(s->password);
        break;
    }
    case K_SHARING: {
        Sharing *sh = (Sharing *)o;
        for (Xfer *x = xfers; x; x = x->next) {
            int mine_from = x->from == o->handle, mine_to = x->to == o->handle;
            if (!mine_from && !mine_to) continue;
            if (!xfer_final(x))
                xfer_end(c, x, TP_FAILED, mine_from ? TE_CONNECTION_CHANGED : TE_PEER_LEFT_HOME,
                         mine_to ? TE_CONNECTION_CHANGED : TE_PEER_LEFT_HOME);
            if (mine_from) x->shown_from = 0;
            if (mine_to) x->shown_to = 0;
        }
        xfer_gc();
        if (sh->visible) notify_sharings(c, sh);
        drop_cb(c, vt_sharing_observer.free, sh->observer);
        break;
    }
    }
    free(o);
}

/* ---- RustBuffer and the contract ---- */

EXPORT uint32_t ffi_mesh_vpn_uniffi_contract_version(void) { return 30; }

EXPORT RustBuffer ffi_mesh_vpn_rustbuffer_alloc(uint64_t size, RustCallStatus *st) {
    RustBuffer b = { size, size, xrealloc(NULL, size) };
    (void)st;
    return b;
}

EXPORT void ffi_mesh_vpn_rustbuffer_free(RustBuffer b, RustCallStatus *st) {
    (void)st;
    free(b.data);
}

EXPORT void uniffi_mesh_vpn_fn_init_callback_vtable_androidunderlay(const VTable *vt) { lock(); vt_underlay = *vt; unlock(); }
EXPORT void uniffi_mesh_vpn_fn_init_callback_vtable_androidhostobserver(const VTable *vt) { lock(); vt_host_observer = *vt; unlock(); }
EXPORT void uniffi_mesh_vpn_fn_init_callback_vtable_androidfilesharingobserver(const VTable *vt) { lock(); vt_sharing_observer = *vt; unlock(); }

/* Each checksum is the value the bindings' uniffiCheckApiChecksums expects. */
#define CHECKSUM(name, value) EXPORT uint16_t uniffi_mesh_vpn_checksum_##name(void) { return value; }
CHECKSUM(func_android_device_identity, 11369)
CHECKSUM(func_decode_android_home_code, 54482)
CHECKSUM(method_androidvpnsession_prepare, 10339)
CHECKSUM(method_androidvpnsession_probe_home_presence, 15644)
CHECKSUM(method_androidvpnsession_set_high_throughput_enabled, 62631)
CHECKSUM(method_androidvpnsession_shutdown_and_wait, 46375)
CHECKSUM(method_androidvpnsession_start, 55013)
CHECKSUM(method_androidvpnsession_validate_home_environment, 20800)
CHECKSUM(method_androidvpnsession_set_file_sharing, 36566)
CHECKSUM(method_androidvpnsession_start_mesh_only, 46522)
CHECKSUM(method_androidvpnsession_runtime_failure, 50913)
CHECKSUM(method_androidvpnsession_snapshot, 64031)
CHECKSUM(method_androidpairingsession_approve, 59494)
CHECKSUM(method_androidpairingsession_cancel, 16131)
CHECKSUM(method_androidpairingsession_next_event, 23287)
CHECKSUM(method_androidpairingsession_reject, 24229)
CHECKSUM(method_androidhomeprobe_cancel, 63316)
CHECKSUM(method_androidhomeprobe_probe, 35521)
CHECKSUM(method_androidfilesharing_accept, 12629)
CHECKSUM(method_androidfilesharing_cancel, 57782)
CHECKSUM(method_androidfilesharing_commit_result, 32511)
CHECKSUM(method_androidfilesharing_dismiss, 20300)
CHECKSUM(method_androidfilesharing_mark_disconnected, 14066)
CHECKSUM(method_androidfilesharing_reject, 61501)
CHECKSUM(method_androidfilesharing_send_file, 62578)
CHECKSUM(method_androidfilesharing_set_visible, 20004)
CHECKSUM(method_androidfilesharing_snapshot, 34214)
CHECKSUM(method_androidhostsession_snapshot, 10090)
CHECKSUM(method_androidhostsession_start, 19830)
CHECKSUM(method_androidhostsession_stop, 29656)
CHECKSUM(method_androidhostsession_update_whitelist, 24410)
CHECKSUM(method_androidhomehostsession_cancel_pairing, 22503)
CHECKSUM(method_androidhomehostsession_create_invitation, 51285)
CHECKSUM(method_androidhomehostsession_decide_pairing, 37989)
CHECKSUM(method_androidhomehostsession_network_changed, 19002)
CHECKSUM(method_androidhomehostsession_observe, 2958)
CHECKSUM(method_androidhomehostsession_remove_device, 48996)
CHECKSUM(method_androidhomehostsession_snapshot, 27300)
CHECKSUM(method_androidhomehostsession_start, 5673)
CHECKSUM(method_androidhomehostsession_stop, 58034)
CHECKSUM(constructor_androidvpnsession_new, 23343)
CHECKSUM(constructor_androidpairingsession_new, 11478)
CHECKSUM(constructor_androidhomeprobe_new, 58717)
CHECKSUM(constructor_androidfilesharing_new, 28388)
CHECKSUM(constructor_androidhostsession_new, 29305)
CHECKSUM(constructor_androidhomehostsession_new, 16511)
CHECKSUM(method_androidunderlay_protect_socket, 57899)
CHECKSUM(method_androidfilesharingobserver_changed, 20682)
CHECKSUM(method_androidhostobserver_changed, 27965)

/* clone gives another handle to the same object (the same number, one more reference); free drops one. */
#define CLONE_FREE(name, kind)                                                           \
    EXPORT uint64_t uniffi_mesh_vpn_fn_clone_##name(uint64_t h, RustCallStatus *st) {     \
        Ctx c;                                                                            \
        Obj *o = enter(&c, st, h, kind);                                                  \
        if (!o) return 0;                                                                 \
        o->refs++;                                                                        \
        unlock();                                                                         \
        return h;                                                                         \
    }                                                                                     \
    EXPORT void uniffi_mesh_vpn_fn_free_##name(uint64_t h, RustCallStatus *st) {          \
        Ctx c;                                                                            \
        Obj *o = enter(&c, st, h, kind);                                                  \
        if (o) leave(&c, o);                                                              \
    }
CLONE_FREE(androidvpnsession, K_VPN)
CLONE_FREE(androidpairingsession, K_PAIRING)
CLONE_FREE(androidhomeprobe, K_PROBE)
CLONE_FREE(androidfilesharing, K_SHARING)
CLONE_FREE(androidhostsession, K_HOST)
CLONE_FREE(androidhomehostsession, K_HOME)

/* ---- Functions ---- */

EXPORT RustBuffer uniffi_mesh_vpn_fn_func_android_device_identity(RustBuffer dir_, RustCallStatus *st) {
    char *dir = take_str(dir_), id[IDMAX];
    Ctx c = { st, NULL, 0, NULL, 0 };
    Buf out = { 0 }, err = { 0 };
    lock();
    if (identity_of_dir(dir, id, &err) < 0) raise_(&c, err);
    else b_raw(&out, id, strlen(id));
    unlock();
    free(dir);
    return ret(&c, &out);
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_func_decode_android_home_code(RustBuffer value_, RustCallStatus *st) {
    char *value = take_str(value_), id[IDMAX];
    Ctx c = { st, NULL, 0, NULL, 0 };
    Buf out = { 0 };
    int kind = parse_code(value, id);
    if (!kind) {
        raise_(&c, e_failure("not a home code: %s", value));
    } else {
        b_i32(&out, kind);
        b_str(&out, id);
    }
    free(value);
    return ret(&c, &out);
}

/* ---- AndroidHomeHostSession ---- */

EXPORT uint64_t uniffi_mesh_vpn_fn_constructor_androidhomehostsession_new(RustBuffer dir, RustCallStatus *st) {
    (void)st;
    lock();
    Home *h = obj_new(sizeof *h, K_HOME);
    h->dir = take_str(dir);
    h->name = xstrdup("");
    uint64_t handle = h->base.handle;
    unlock();
    return handle;
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhomehostsession_observe(uint64_t hh, uint64_t observer, RustCallStatus *st) {
    Ctx c;
    Home *h = enter(&c, st, hh, K_HOME);
    if (!h) { drop_cb(&c, vt_host_observer.free, observer); flush(&c); return; }
    h->obs = xrealloc(h->obs, (h->nobs + 1) * sizeof *h->obs);
    h->obs[h->nobs++] = observer;
    leave(&c, h);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhomehostsession_start(uint64_t hh, RustBuffer net_, RustBuffer name_,
                                                                   int8_t enabled, RustCallStatus *st) {
    char *name = take_str(name_), id[IDMAX];
    Rd r = rd(net_);
    Net net = { 0 };
    r_net(&r, &net);
    int ok = r_done(&r);
    free(net_.data);
    Ctx c;
    Home *h = enter(&c, st, hh, K_HOME);
    if (h) {
        Buf err = { 0 };
        Home *other;
        if (!ok) {
            panic_(&c, "malformed AndroidHostNetwork");
        } else if (h->state != ST_STOPPED) {
            raise_(&c, e_failure("the home host is already running"));
        } else if (identity_of_dir(h->dir, id, &err) < 0) {
            raise_(&c, err);
        } else if ((other = (Home *)find_host(K_HOME, id)) && other != h && other->state != ST_STOPPED) {
            raise_(&c, e_failure("another home host is already running with identity %s", id));
        } else {
            copy(h->identity, sizeof h->identity, id);
            free(h->name);
            h->name = xstrdup(name);
            net_free(&h->net);
            h->net = net;
            memset(&net, 0, sizeof net);
            h->has_net = 1;
            h->enabled = enabled != 0;
            h->state = ST_RUNNING;
            h->started = 1;
            notify(&c, &h->base);
        }
        leave(&c, h);
    }
    net_free(&net);
    free(name);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhomehostsession_network_changed(uint64_t hh, RustBuffer net_, RustCallStatus *st) {
    Rd r = rd(net_);
    Net net = { 0 };
    int some = r_u8(&r);
    if (some) r_net(&r, &net);
    int ok = r_done(&r);
    free(net_.data);
    Ctx c;
    Home *h = enter(&c, st, hh, K_HOME);
    if (h) {
        if (!ok) {
            panic_(&c, "malformed optional AndroidHostNetwork");
        } else if (h->state != ST_STOPPED) {
            net_free(&h->net);
            h->has_net = some;
            if (some) {
                h->net = net;
                memset(&net, 0, sizeof net);
            }
            h->state = some ? ST_RUNNING : ST_STARTING;
            notify(&c, &h->base);
        }
        leave(&c, h);
    }
    net_free(&net);
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidhomehostsession_create_invitation(uint64_t hh, RustCallStatus *st) {
    Ctx c;
    Buf out = { 0 };
    Home *h = enter(&c, st, hh, K_HOME);
    if (!h) return ret(&c, &out);
    if (!home_active(h)) {
        raise_(&c, e_failure("the home host is not running on a home network"));
    } else if (h->phase == HP_COMPARING) {
        raise_(&c, e_failure("%s is pairing; decide or cancel that first", h->client_name));
    } else {
        home_end_pairing(h, HP_IDLE, "");
        random_hex(h->inv, 8);
        h->phase = HP_INVITING;
        char code[IDMAX + 40];
        snprintf(code, sizeof code, "hr1:i:%s:%s", h->identity, h->inv);
        b_raw(&out, code, strlen(code));
        notify(&c, &h->base);
    }
    leave(&c, h);
    return ret(&c, &out);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhomehostsession_decide_pairing(uint64_t hh, RustBuffer id_, RustBuffer decision_,
                                                                            RustCallStatus *st) {
    char *id = take_str(id_), *decision = take_str(decision_);
    Ctx c;
    Home *h = enter(&c, st, hh, K_HOME);
    if (h) {
        int approve = !strcmp(decision, "approve");
        if (!approve && strcmp(decision, "reject")) {
            raise_(&c, e_failure("unknown decision \"%s\": approve or reject", decision));
        } else if (h->phase != HP_COMPARING || strcmp(h->pair, id)) {
            raise_(&c, e_failure("no pairing request %s is waiting for a decision", id));
        } else if (approve) {
            h->host_ok = 1;
            home_pair_if_agreed(h);
            notify(&c, &h->base);
        } else {
            home_end_pairing(h, HP_REJECTED, "the host rejected the device");
            notify(&c, &h->base);
        }
        leave(&c, h);
    }
    free(id);
    free(decision);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhomehostsession_cancel_pairing(uint64_t hh, RustBuffer id_, RustCallStatus *st) {
    char *id = take_str(id_);
    Ctx c;
    Home *h = enter(&c, st, hh, K_HOME);
    if (h) {
        if (h->phase == HP_IDLE || !*id || (strcmp(id, h->inv) && strcmp(id, h->pair))) {
            raise_(&c, e_failure("no pairing %s to cancel", id));
        } else {
            home_end_pairing(h, HP_IDLE, "");
            notify(&c, &h->base);
        }
        leave(&c, h);
    }
    free(id);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhomehostsession_remove_device(uint64_t hh, RustBuffer id_, RustCallStatus *st) {
    char *id = take_str(id_);
    Ctx c;
    Home *h = enter(&c, st, hh, K_HOME);
    if (h) {
        if (!home_device(h, id)) {
            raise_(&c, e_failure("no device %s", id));
        } else {
            home_remove_device(h, id);
            strs_add(&h->removed, id);
            notify(&c, &h->base);
        }
        leave(&c, h);
    }
    free(id);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhomehostsession_stop(uint64_t hh, RustCallStatus *st) {
    Ctx c;
    Home *h = enter(&c, st, hh, K_HOME);
    if (!h) return;
    if (h->state != ST_STOPPED) {
        if (h->phase == HP_INVITING || h->phase == HP_COMPARING) home_end_pairing(h, HP_IDLE, "the host stopped");
        h->state = ST_STOPPED;
        notify(&c, &h->base);
    }
    leave(&c, h);
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidhomehostsession_snapshot(uint64_t hh, RustCallStatus *st) {
    Ctx c;
    Buf b = { 0 };
    Home *h = enter(&c, st, hh, K_HOME);
    if (!h) return ret(&c, &b);
    char msg[200];
    if (h->state == ST_STOPPED) copy(msg, sizeof msg, h->started ? "Stopped" : "Not started");
    else if (!h->has_net) copy(msg, sizeof msg, "Waiting for a home network");
    else if (!h->enabled) snprintf(msg, sizeof msg, "Hosting is turned off on %s", h->net.iface);
    else snprintf(msg, sizeof msg, "Hosting on %s", h->net.iface);
    int connected = 0;
    for (int i = 0; i < h->ndev; i++) connected += vpn_connected_to(h->base.handle, h->dev[i].id);
    b_enum(&b, h->state);
    b_str(&b, msg);
    b_str(&b, h->identity);
    b_u8(&b, home_active(h));
    b_u8(&b, 0); /* accountLinked: the sign-in service is not part of the stand-in */
    b_u8(&b, 0); /* planActive */
    b_u8(&b, 0); /* accountChallenge: none */
    b_u64(&b, connected);
    b_u64(&b, 0);
    b_u64(&b, h->bytes_in);
    b_i32(&b, h->ndev);
    for (int i = 0; i < h->ndev; i++) {
        b_str(&b, h->dev[i].id);
        b_str(&b, h->dev[i].name);
        b_u8(&b, h->dev[i].confirmed);
        b_u8(&b, vpn_connected_to(h->base.handle, h->dev[i].id));
    }
    b_enum(&b, h->phase);
    b_ostr(&b, h->inv);
    b_ostr(&b, h->pair);
    b_ostr(&b, h->digest);
    b_ostr(&b, h->client_name);
    b_ostr(&b, h->code);
    b_u8(&b, h->host_ok);
    b_u8(&b, h->client_ok);
    b_ostr(&b, h->failure);
    leave(&c, h);
    return ret(&c, &b);
}

/* ---- AndroidPairingSession ---- */

EXPORT uint64_t uniffi_mesh_vpn_fn_constructor_androidpairingsession_new(RustBuffer name_, RustBuffer url_, RustBuffer host_,
                                                                        RustBuffer expected_, RustCallStatus *st) {
    char *name = take_str(name_), *url = take_str(url_), *host = take_str(host_), *expected = take_str(expected_);
    char id[IDMAX];
    Ctx c = { st, NULL, 0, NULL, 0 };
    uint64_t handle = 0;
    if (!*name) {
        raise_(&c, e_failure("the device needs a name to pair"));
    } else if (host_ref(host, id) < 0) {
        raise_(&c, e_failure("not a host identity or home code: %s", host));
    } else {
        lock();
        Pairing *p = obj_new(sizeof *p, K_PAIRING);
        p->name = name;
        p->url = url;
        p->expected = expected;
        name = url = expected = NULL;
        copy(p->host, sizeof p->host, id);
        if (!strncmp(host, "hr1:i:", 6)) copy(p->inv, sizeof p->inv, strrchr(host, ':') + 1);
        random_hex(p->client, 16);
        p->final = -1;
        handle = p->base.handle;
        unlock();
    }
    free(name);
    free(url);
    free(host);
    free(expected);
    return handle;
}

static void pairing_end(Pairing *p, int phase, const char *msg) {
    p->final = phase;
    copy(p->msg, sizeof p->msg, msg);
}

/* The host still pairing with p, or NULL. */
static Home *pairing_host(Pairing *p) {
    Home *h = obj_kind(p->home, K_HOME);
    return h && h->state != ST_STOPPED && !strcmp(h->pair, p->pair) ? h : NULL;
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidpairingsession_next_event(uint64_t hp, RustCallStatus *st) {
    Ctx c;
    Buf b = { 0 };
    Pairing *p = enter(&c, st, hp, K_PAIRING);
    if (!p) return ret(&c, &b);
    int phase = p->final;
    char msg[200] = "";
    if (phase < 0 && p->step == 0) {
        Home *h = (Home *)find_host(K_HOME, p->host);
        if (!h || h->state == ST_STOPPED) {
            pairing_end(p, PP_FAILED, find_host(K_HOST, p->host) ? "this host takes a password and does not pair devices"
                                                               : "no home host with this identity is running");
        } else if (!home_active(h)) {
            pairing_end(p, PP_FAILED, "the home host is not on its home network");
        } else if (*p->expected && strcmp(p->expected, h->name)) {
            snprintf(msg, sizeof msg, "expected the host %s but found %s", p->expected, h->name);
            pairing_end(p, PP_FAILED, msg);
        } else if (h->phase != HP_INVITING || (*p->inv && strcmp(p->inv, h->inv))) {
            pairing_end(p, PP_FAILED, h->phase == HP_COMPARING ? "the host is pairing another device"
                                      : h->phase == HP_INVITING ? "the invitation in this code is not open"
                                                                : "the host has no open invitation");
        } else {
            char transcript[400];
            random_hex(p->pair, 8);
            snprintf(transcript, sizeof transcript, "%s|%s|%s|%s", h->identity, p->client, h->inv, p->pair);
            snprintf(p->code, sizeof p->code, "%06u", (unsigned)(fnv(transcript, 1) % 1000000));
            copy(p->host_name, sizeof p->host_name, h->name);
            p->home = h->base.handle;
            copy(h->pair, sizeof h->pair, p->pair);
            copy(h->code, sizeof h->code, p->code);
            copy(h->client, sizeof h->client, p->client);
            copy(h->client_name, sizeof h->client_name, p->name);
            digest_hex(transcript, h->digest);
            h->phase = HP_COMPARING;
            notify(&c, &h->base);
            p->step = 1;
            phase = PP_CONNECTING;
            snprintf(msg, sizeof msg, "Connecting to %s", *p->url ? p->url : p->host_name);
        }
    } else if (phase < 0) {
        Home *h = pairing_host(p);
        if (!h) {
            pairing_end(p, PP_FAILED, "the host ended the pairing");
        } else if (h->phase == HP_PAIRED) {
            snprintf(msg, sizeof msg, "Paired with %s", p->host_name);
            pairing_end(p, PP_PAIRED, msg);
        } else if (h->phase == HP_REJECTED) {
            pairing_end(p, PP_REJECTED, "the host rejected the pairing");
        } else if (h->phase == HP_EXPIRED || ++p->polls > EXPIRY_POLLS) {
            home_end_pairing(h, HP_EXPIRED, "no decision in time");
            notify(&c, &h->base);
            pairing_end(p, PP_EXPIRED, "no decision in time");
        } else if (p->step == 1 || !p->approved) {
            p->step = 2;
            phase = PP_COMPARE;
            snprintf(msg, sizeof msg, "Check that %s shows %s", p->host_name, p->code);
        } else {
            phase = PP_WAITING;
            snprintf(msg, sizeof msg, "Waiting for %s to approve", p->host_name);
        }
    }
    if (p->final >= 0) {
        phase = p->final;
        copy(msg, sizeof msg, p->msg);
    }
    b_enum(&b, phase);
    b_str(&b, p->host);
    b_str(&b, p->client);
    b_str(&b, p->code);
    b_str(&b, msg);
    b_ostr(&b, p->host_name);
    leave(&c, p);
    return ret(&c, &b);
}

/* approve and reject need the code shown (COMPARE) and a pairing not yet ended. */
static Home *pairing_decidable(Ctx *c, Pairing *p) {
    Home *h = pairing_host(p);
    if (p->final >= 0) raise_(c, e_failure("the pairing has ended"));
    else if (p->step < 2) raise_(c, e_failure("there is no code to compare yet"));
    else if (!h) raise_(c, e_failure("the host ended the pairing"));
    return c->st->code ? NULL : h;
}

EXPORT void uniffi_mesh_vpn_fn_method_androidpairingsession_approve(uint64_t hp, RustCallStatus *st) {
    Ctx c;
    Pairing *p = enter(&c, st, hp, K_PAIRING);
    if (!p) return;
    Home *h = pairing_decidable(&c, p);
    if (h) {
        p->approved = 1;
        h->client_ok = 1;
        home_pair_if_agreed(h);
        notify(&c, &h->base);
    }
    leave(&c, p);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidpairingsession_reject(uint64_t hp, RustCallStatus *st) {
    Ctx c;
    Pairing *p = enter(&c, st, hp, K_PAIRING);
    if (!p) return;
    Home *h = pairing_decidable(&c, p);
    if (h) {
        home_end_pairing(h, HP_REJECTED, "the device rejected the pairing");
        notify(&c, &h->base);
        pairing_end(p, PP_REJECTED, "you rejected the pairing");
    }
    leave(&c, p);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidpairingsession_cancel(uint64_t hp, RustCallStatus *st) {
    Ctx c;
    Pairing *p = enter(&c, st, hp, K_PAIRING);
    if (!p) return;
    if (p->final < 0) {
        Home *h = pairing_host(p);
        if (h && h->phase == HP_COMPARING) {
            char failure[160];
            snprintf(failure, sizeof failure, "%s cancelled the pairing", p->name);
            home_end_pairing(h, HP_IDLE, failure);
            notify(&c, &h->base);
        }
        pairing_end(p, PP_FAILED, "the pairing was cancelled");
    }
    leave(&c, p);
}

/* ---- AndroidHomeProbe ---- */

EXPORT uint64_t uniffi_mesh_vpn_fn_constructor_androidhomeprobe_new(RustCallStatus *st) {
    (void)st;
    lock();
    Probe *p = obj_new(sizeof *p, K_PROBE);
    uint64_t handle = p->base.handle;
    unlock();
    return handle;
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhomeprobe_cancel(uint64_t hp, RustCallStatus *st) {
    Ctx c;
    Probe *p = enter(&c, st, hp, K_PROBE);
    if (!p) return;
    p->cancelled = 1;
    leave(&c, p);
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidhomeprobe_probe(uint64_t hp, RustBuffer address_, RustBuffer host_,
                                                                   RustBuffer device_, RustBuffer credential_, RustCallStatus *st) {
    char *address = take_str(address_), *host = take_str(host_), *device = take_str(device_), *credential = take_str(credential_);
    char id[IDMAX];
    Ctx c;
    Buf b = { 0 };
    Probe *p = enter(&c, st, hp, K_PROBE);
    if (p) {
        int known = host_ref(host, id) == 0;
        Home *h = known ? (Home *)find_host(K_HOME, id) : NULL;
        PwHost *w = known ? (PwHost *)find_host(K_HOST, id) : NULL;
        Addr at = { { 0 }, 0, 0 };
        int reached = !*address;
        if (*address && !parse_endpoint(address, &at)) {
            raise_(&c, e_failure("not an address: %s", address));
        } else if (p->cancelled) {
            raise_(&c, e_failure("the probe was cancelled"));
        } else if (h && home_active(h)) {
            for (int i = 0; i < h->net.addrs.n && !reached; i++) {
                Addr a;
                reached = parse_cidr(h->net.addrs.v[i], &a) && a.v6 == at.v6 && !memcmp(a.a, at.a, 16);
            }
            Device *d = home_device(h, device);
            if (!reached) raise_(&c, e_tag(VE_HOST_UNAVAILABLE));
            else if (d && d->confirmed) { b_i32(&b, 1); b_ostr(&b, h->name); }
            else b_i32(&b, 3);
        } else if (w && w->state == ST_RUNNING) {
            if (w->wl_enabled && strs_find(&w->whitelist, device) < 0) raise_(&c, e_denied(DN_DEVICE_NOT_ALLOWED));
            else if (w->pw_required && !*credential) b_i32(&b, 2);
            else if (w->pw_required && strcmp(credential, w->password)) raise_(&c, e_tag(VE_PASSWORD_REJECTED));
            else { b_i32(&b, 1); b_u8(&b, 0); }
        } else {
            raise_(&c, e_tag(VE_HOST_UNAVAILABLE));
        }
        leave(&c, p);
    }
    free(address);
    free(host);
    free(device);
    free(credential);
    return ret(&c, &b);
}

/* ---- AndroidHostSession ---- */

EXPORT uint64_t uniffi_mesh_vpn_fn_constructor_androidhostsession_new(RustCallStatus *st) {
    (void)st;
    lock();
    PwHost *p = obj_new(sizeof *p, K_HOST);
    uint64_t handle = p->base.handle;
    unlock();
    return handle;
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhostsession_start(uint64_t hp, RustBuffer config, RustCallStatus *st) {
    Rd r = rd(config);
    Strs dns = { 0 }, whitelist = { 0 };
    r_strs(&r, &dns);
    char *path = r_str(&r);
    unsigned mtu = r_u16(&r);
    char *password = r_str(&r);
    int pw_required = r_u8(&r) != 0;
    char *seed = r_str(&r);
    r_strs(&r, &whitelist);
    int wl_enabled = r_u8(&r) != 0;
    int ok = r_done(&r);
    free(config.data);
    char id[IDMAX];
    Ctx c;
    PwHost *p = enter(&c, st, hp, K_HOST);
    if (p) {
        Buf err = { 0 };
        PwHost *other;
        if (!ok) {
            panic_(&c, "malformed AndroidHostConfig");
        } else if (p->state == ST_RUNNING) {
            raise_(&c, e_failure("the host is already running"));
        } else if (pw_required && !*password) {
            raise_(&c, e_failure("the host requires a password but has none"));
        } else if (identity_of_path(path, id, &err) < 0) {
            raise_(&c, err);
        } else if ((other = (PwHost *)find_host(K_HOST, id)) && other != p && other->state == ST_RUNNING) {
            raise_(&c, e_failure("another host is already running with identity %s", id));
        } else {
            copy(p->identity, sizeof p->identity, id);
            free(p->password);
            p->password = password;
            password = NULL;
            strs_free(&p->dns);
            strs_free(&p->whitelist);
            p->dns = dns;
            p->whitelist = whitelist;
            memset(&dns, 0, sizeof dns);
            memset(&whitelist, 0, sizeof whitelist);
            p->pw_required = pw_required;
            p->wl_enabled = wl_enabled;
            p->mtu = mtu;
            p->state = ST_RUNNING;
            p->started = 1;
        }
        leave(&c, p);
    }
    strs_free(&dns);
    strs_free(&whitelist);
    free(path);
    free(password);
    free(seed);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhostsession_update_whitelist(uint64_t hp, int8_t enabled, RustBuffer entries_,
                                                                          RustCallStatus *st) {
    Rd r = rd(entries_);
    Strs entries = { 0 };
    r_strs(&r, &entries);
    int ok = r_done(&r);
    free(entries_.data);
    Ctx c;
    PwHost *p = enter(&c, st, hp, K_HOST);
    if (p) {
        int bad = -1;
        for (int i = 0; i < entries.n && bad < 0; i++)
            if (!is_id(entries.v[i], strlen(entries.v[i]))) bad = i;
        if (!ok) {
            panic_(&c, "malformed whitelist");
        } else if (bad >= 0) {
            raise_(&c, e_failure("not a device identity: \"%s\"", entries.v[bad]));
        } else {
            strs_free(&p->whitelist);
            p->whitelist = entries;
            memset(&entries, 0, sizeof entries);
            p->wl_enabled = enabled != 0;
        }
        leave(&c, p);
    }
    strs_free(&entries);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidhostsession_stop(uint64_t hp, RustCallStatus *st) {
    Ctx c;
    PwHost *p = enter(&c, st, hp, K_HOST);
    if (!p) return;
    p->state = ST_STOPPED;
    leave(&c, p);
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidhostsession_snapshot(uint64_t hp, RustCallStatus *st) {
    Ctx c;
    Buf b = { 0 };
    PwHost *p = enter(&c, st, hp, K_HOST);
    if (!p) return ret(&c, &b);
    char msg[200], pk[33] = "";
    int clients = 0;
    for (Obj *o = objects; o; o = o->next)
        clients += o->kind == K_VPN && ((Vpn *)o)->state == ST_RUNNING && ((Vpn *)o)->gw == hp;
    if (p->state == ST_RUNNING)
        snprintf(msg, sizeof msg, "Hosting; home code hr1:%c:%s", p->pw_required ? 'p' : 'h', p->identity);
    else
        copy(msg, sizeof msg, p->started ? "Stopped" : "Not started");
    if (*p->identity) digest_hex(p->identity, pk);
    b_enum(&b, p->state);
    b_str(&b, msg);
    b_str(&b, pk);
    b_u64(&b, clients);
    b_u64(&b, 0);
    b_u64(&b, p->packets_in);
    b_u64(&b, 0);
    b_u64(&b, p->bytes_in);
    b_u64(&b, 0);
    leave(&c, p);
    return ret(&c, &b);
}

/* ---- AndroidVpnSession ---- */

EXPORT uint64_t uniffi_mesh_vpn_fn_constructor_androidvpnsession_new(RustCallStatus *st) {
    (void)st;
    lock();
    Vpn *s = obj_new(sizeof *s, K_VPN);
    s->tun = s->sock = -1;
    copy(s->msg, sizeof s->msg, "Not started");
    uint64_t handle = s->base.handle;
    unlock();
    return handle;
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidvpnsession_prepare(uint64_t hs, RustBuffer config, RustCallStatus *st) {
    Rd r = rd(config);
    char *path = r_str(&r), *gateway = r_str(&r), *seed = r_str(&r);
    unsigned mtu = r_u16(&r);
    int mode = r_enum(&r, 2), strict = r_u8(&r) != 0;
    uint64_t token = r_u64(&r);
    char *password = r_ostr(&r);
    int ok = r_done(&r);
    free(config.data);
    char id[IDMAX], why[200];
    Ctx c;
    Buf b = { 0 };
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (s) {
        Buf err = { 0 };
        if (!ok) {
            panic_(&c, "malformed AndroidClientConfig");
        } else if (identity_of_path(path, id, &err) < 0) {
            raise_(&c, err);
        } else {
            Vpn probe = *s;
            copy(probe.client, sizeof probe.client, id);
            copy(probe.gateway, sizeof probe.gateway, gateway);
            probe.password = password;
            if (admit(&probe, &err, why) < 0) {
                raise_(&c, err);
            } else {
                copy(s->client, sizeof s->client, id);
                copy(s->gateway, sizeof s->gateway, gateway);
                free(s->password);
                s->password = password;
                password = NULL;
                s->mode = mode;
                s->strict = strict;
                s->gw = probe.gw;
                digest_hex(s->client, s->pk);
                build_settings(s, mtu, token);
                s->prepared = 1;
                b_settings(&b, &s->set);
            }
        }
        leave(&c, s);
    }
    free(path);
    free(gateway);
    free(seed);
    free(password);
    return ret(&c, &b);
}

/* start and startMeshOnly: a prepared session that its host admits now. */
static int vpn_startable(Ctx *c, Vpn *s) {
    Buf err = { 0 };
    char why[200];
    if (!s->prepared) raise_(c, e_failure("prepare the session before starting it"));
    else if (s->state == ST_RUNNING) raise_(c, e_failure("the session is already running"));
    else if (admit(s, &err, why) < 0) raise_(c, err);
    return !c->st->code;
}

static void vpn_running(Ctx *c, Vpn *s, const char *how) {
    s->state = ST_RUNNING;
    s->packets_out = s->bytes_out = s->dropped = 0;
    free(s->fail.p);
    memset(&s->fail, 0, sizeof s->fail);
    snprintf(s->msg, sizeof s->msg, "Connected to %s%s", *s->set.host_name ? s->set.host_name : s->gateway, how);
    if (s->sharing) sharing_connect(c, (Sharing *)s->sharing, 1);
    notify(c, obj_find(s->gw));
}

EXPORT void uniffi_mesh_vpn_fn_method_androidvpnsession_start(uint64_t hs, int32_t tun, RustBuffer ip4_, RustBuffer ip6_,
                                                              uint64_t underlay, RustCallStatus *st) {
    char *ip4 = take_str(ip4_), *ip6 = take_str(ip6_);
    Ctx c;
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (!s) {
        drop_cb(&c, vt_underlay.free, underlay);
        flush(&c);
    } else if (!vpn_startable(&c, s) || fcntl(tun, F_GETFD) < 0) {
        if (!c.st->code) raise_(&c, e_failure("the tunnel descriptor %d is not open", tun));
        drop_cb(&c, vt_underlay.free, underlay);
        leave(&c, s);
    } else {
        /* The mesh's own socket, one end of a local pair: the underlay protects it from the tunnel. */
        int sv[2];
        int8_t protected_ = 0;
        RustCallStatus cs = { 0 };
        VTable vt = vt_underlay;
        unlock();
        if (!vt.method || socketpair(AF_UNIX, SOCK_DGRAM | SOCK_CLOEXEC, 0, sv) != 0) {
            sv[0] = -1;
        } else {
            ((ProtectFn)vt.method)(underlay, sv[0], &protected_, &cs);
            close(sv[1]);
        }
        lock();
        if (sv[0] < 0 || cs.code || !protected_) {
            raise_(&c, e_failure("the underlay did not protect the mesh socket%s%.*s", cs.code ? ": " : "",
                                 (int)(cs.code ? cs.error_buf.len : 0), cs.code ? (char *)cs.error_buf.data : ""));
            if (sv[0] >= 0) close(sv[0]);
            drop_cb(&c, vt_underlay.free, underlay);
        } else if (s->state == ST_RUNNING) {
            raise_(&c, e_failure("the session is already running"));
            close(sv[0]);
            drop_cb(&c, vt_underlay.free, underlay);
        } else {
            s->sock = sv[0];
            s->tun = tun;
            s->underlay = underlay;
            s->has_underlay = 1;
            char how[120];
            snprintf(how, sizeof how, " as %s", ip4);
            vpn_running(&c, s, how);
        }
        free(cs.error_buf.data);
        leave(&c, s);
    }
    free(ip4);
    free(ip6);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidvpnsession_start_mesh_only(uint64_t hs, RustCallStatus *st) {
    Ctx c;
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (!s) return;
    if (vpn_startable(&c, s)) vpn_running(&c, s, " (mesh only)");
    leave(&c, s);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidvpnsession_shutdown_and_wait(uint64_t hs, uint64_t timeout, RustCallStatus *st) {
    (void)timeout; /* nothing runs in the background, so the stop is done at once */
    Ctx c;
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (!s) return;
    vpn_refresh(&c, s);
    vpn_stop(&c, s, NULL, "");
    leave(&c, s);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidvpnsession_runtime_failure(uint64_t hs, RustCallStatus *st) {
    Ctx c;
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (!s) return;
    vpn_refresh(&c, s);
    if (s->state == ST_ERROR && s->fail.len) {
        Buf e = { 0 };
        b_raw(&e, s->fail.p, s->fail.len);
        raise_(&c, e);
    }
    leave(&c, s);
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidvpnsession_snapshot(uint64_t hs, RustCallStatus *st) {
    Ctx c;
    Buf b = { 0 };
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (!s) return ret(&c, &b);
    vpn_refresh(&c, s);
    b_enum(&b, s->state);
    b_str(&b, s->msg);
    b_str(&b, s->pk);
    b_u64(&b, s->state == ST_RUNNING ? (uint64_t)(s->set.relays.n ? s->set.relays.n : 1) : 0);
    b_u64(&b, s->packets_out);
    b_u64(&b, 0);
    b_u64(&b, s->bytes_out);
    b_u64(&b, 0);
    b_u64(&b, s->dropped);
    b_u8(&b, s->prepared);
    if (s->prepared) b_enum(&b, s->set.mode);
    b_u8(&b, s->prepared);
    if (s->prepared) b_enum(&b, s->set.dns_policy);
    b_u8(&b, s->prepared);
    if (s->prepared) b_u64(&b, s->set.generation);
    b_bytes(&b, s->set.session_id, s->prepared ? sizeof s->set.session_id : 0);
    b_u64(&b, s->set.token);
    b_u8(&b, 0); /* homeDnsObservation: no DNS traffic is observed */
    b_enum(&b, s->set.internet);
    leave(&c, s);
    return ret(&c, &b);
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidvpnsession_probe_home_presence(uint64_t hs, int32_t attempt, RustBuffer cached_,
                                                                                  RustCallStatus *st) {
    char *cached = take_str(cached_);
    Ctx c;
    Buf b = { 0 };
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (s) {
        Home *h = obj_kind(s->gw, K_HOME);
        Addr ip;
        if (attempt < 0) {
            raise_(&c, e_failure("attempt %d is negative", attempt));
        } else if (!s->prepared) {
            raise_(&c, e_failure("prepare the session before probing for home"));
        } else if (*cached && !parse_endpoint(cached, &ip)) {
            raise_(&c, e_failure("not an address: %s", cached));
        } else if (!h || !home_active(h) || !s->has_env) {
            b_enum(&b, PRESENCE_UNKNOWN);
        } else {
            /* At home when the host's address (the cached one while the host still has it) is on a current network. */
            int home = 0;
            for (int i = 0; i < h->net.addrs.n && !home; i++) {
                Addr a;
                if (!parse_cidr(h->net.addrs.v[i], &a) || (*cached && (a.v6 != ip.v6 || memcmp(a.a, ip.a, 16)))) continue;
                for (int k = 0; k < s->env.n && !home; k++) {
                    Addr net;
                    home = route_addr(&s->env.v[k], &net) && contains(&net, &a);
                }
            }
            b_enum(&b, home ? AT_HOME : AWAY);
        }
        leave(&c, s);
    }
    free(cached);
    return ret(&c, &b);
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidvpnsession_validate_home_environment(uint64_t hs, RustBuffer env_,
                                                                                        RustCallStatus *st) {
    Rd r = rd(env_);
    Routes nets = { 0 };
    Strs dns = { 0 }, underlay = { 0 }, management = { 0 };
    r_u64(&r);
    r_routes(&r, &nets);
    r_strs(&r, &dns);
    r_strs(&r, &underlay);
    r_strs(&r, &management);
    int private_dns = r_enum(&r, 4);
    int ok = r_done(&r);
    free(env_.data);
    Ctx c;
    Buf b = { 0 };
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (s) {
        int overlap = 0, looped = 0;
        for (int i = 0; i < s->set.routes.n; i++) {
            Addr home, x;
            if (!route_addr(&s->set.routes.v[i], &home) || home.prefix == 0) continue;
            for (int k = 0; k < nets.n; k++) overlap |= route_addr(&nets.v[k], &x) && overlaps(&home, &x);
            for (int k = 0; k < underlay.n; k++) looped |= parse_endpoint(underlay.v[k], &x) && contains(&home, &x);
        }
        if (!ok) {
            panic_(&c, "malformed AndroidHomeRouteEnvironment");
        } else if (!s->prepared) {
            raise_(&c, e_failure("prepare the session before checking its home environment"));
        } else if (private_dns == PDNS_STRICT && s->set.dns_policy == DNS_STRICT_HOME) {
            raise_(&c, e_private_dns(private_dns));
        } else if (looped) {
            raise_(&c, e_tag(VE_ROUTE_OVERLAP));
        } else {
            routes_free(&s->env);
            s->env = nets;
            memset(&nets, 0, sizeof nets);
            s->has_env = 1;
            b_enum(&b, overlap ? ENV_OVERLAP : ENV_CLEAR);
        }
        leave(&c, s);
    }
    routes_free(&nets);
    strs_free(&dns);
    strs_free(&underlay);
    strs_free(&management);
    return ret(&c, &b);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidvpnsession_set_high_throughput_enabled(uint64_t hs, int8_t enabled, RustCallStatus *st) {
    Ctx c;
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (!s) return;
    s->high = enabled != 0;
    if (s->sharing) sharing_apply_limit(&c, (Sharing *)s->sharing, s->high);
    leave(&c, s);
}

/* The session keeps the sharing object (the handle it was given): it connects while the session runs. */
EXPORT void uniffi_mesh_vpn_fn_method_androidvpnsession_set_file_sharing(uint64_t hs, uint64_t sharing, RustCallStatus *st) {
    Ctx c;
    Vpn *s = enter(&c, st, hs, K_VPN);
    if (!s) return;
    Sharing *sh = obj_kind(sharing, K_SHARING);
    if (!sh) {
        panic_(&c, "unknown or freed handle %llu", (unsigned long long)sharing);
    } else {
        if (s->sharing) obj_release(&c, s->sharing);
        s->sharing = &sh->base;
        sharing_apply_limit(&c, sh, s->high);
        if (s->state == ST_RUNNING) sharing_connect(&c, sh, 1);
    }
    leave(&c, s);
}

/* ---- AndroidFileSharing ---- */

EXPORT uint64_t uniffi_mesh_vpn_fn_constructor_androidfilesharing_new(uint64_t observer, int8_t enabled, RustCallStatus *st) {
    (void)st;
    lock();
    Sharing *sh = obj_new(sizeof *sh, K_SHARING);
    sh->observer = observer;
    sh->enabled = enabled != 0;
    sh->connected = 1;
    random_hex(sh->id, 16);
    snprintf(sh->name, sizeof sh->name, "Device %.6s", sh->id);
    uint64_t handle = sh->base.handle;
    unlock();
    return handle;
}

EXPORT void uniffi_mesh_vpn_fn_method_androidfilesharing_set_visible(uint64_t hh, int8_t visible, RustCallStatus *st) {
    Ctx c;
    Sharing *sh = enter(&c, st, hh, K_SHARING);
    if (!sh) return;
    if (sh->visible != (visible != 0)) {
        sh->visible = visible != 0;
        notify(&c, &sh->base);
        notify_sharings(&c, sh);
    }
    leave(&c, sh);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidfilesharing_mark_disconnected(uint64_t hh, RustCallStatus *st) {
    Ctx c;
    Sharing *sh = enter(&c, st, hh, K_SHARING);
    if (!sh) return;
    sharing_connect(&c, sh, 0);
    leave(&c, sh);
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidfilesharing_snapshot(uint64_t hh, RustCallStatus *st) {
    Ctx c;
    Buf b = { 0 };
    Sharing *sh = enter(&c, st, hh, K_SHARING);
    if (!sh) return ret(&c, &b);
    b_u64(&b, sh->revision);
    b_enum(&b, !sh->enabled ? AV_DISABLED_BY_HOME : !sh->connected ? AV_NOT_CONNECTED : AV_AVAILABLE);
    b_u8(&b, sh->visible);
    int n = 0;
    for (Obj *o = objects; o; o = o->next) n += o->kind == K_SHARING && sharing_receiver((Sharing *)o, sh);
    b_i32(&b, n);
    for (Obj *o = objects; o; o = o->next) {
        if (o->kind != K_SHARING || !sharing_receiver((Sharing *)o, sh)) continue;
        b_str(&b, ((Sharing *)o)->id);
        b_str(&b, ((Sharing *)o)->name);
        b_enum(&b, ROLE_CLIENT);
    }
    n = 0;
    for (Xfer *x = xfers; x; x = x->next) n += (x->from == hh && x->shown_from) || (x->to == hh && x->shown_to);
    b_i32(&b, n);
    for (Xfer *x = xfers; x; x = x->next) {
        int out = x->from == hh && x->shown_from;
        if (!out && !(x->to == hh && x->shown_to)) continue;
        int end = out ? x->end_from : x->end_to;
        b_str(&b, x->id);
        b_u8(&b, out);
        b_str(&b, out ? x->to_id : x->from_id);
        b_ostr(&b, out ? x->to_name : x->from_name);
        b_str(&b, x->file);
        b_u8(&b, 0); /* mediaType: not known */
        b_u64(&b, x->size);
        b_u64(&b, x->done);
        b_u64(&b, x->bps);
        b_enum(&b, out && x->phase == TP_AWAITING_DECISION ? TP_WAITING_FOR_PEER : x->phase);
        b_u8(&b, end >= 0);
        if (end >= 0) b_enum(&b, end);
    }
    b_u8(&b, sh->has_limit);
    if (sh->has_limit) b_u64(&b, UPLOAD_LIMIT);
    leave(&c, sh);
    return ret(&c, &b);
}

static Sharing *sharing_peer(Sharing *self, const char *id) {
    for (Obj *o = objects; o; o = o->next)
        if (o->kind == K_SHARING && sharing_receiver((Sharing *)o, self) && !strcmp(((Sharing *)o)->id, id)) return (Sharing *)o;
    return NULL;
}

EXPORT RustBuffer uniffi_mesh_vpn_fn_method_androidfilesharing_send_file(uint64_t hh, RustBuffer peer_, int32_t generation,
                                                                         RustBuffer path_, RustBuffer name_, RustCallStatus *st) {
    (void)generation; /* receivers carry no generation in the snapshot, so any is taken */
    char *peer = take_str(peer_), *path = take_str(path_);
    Rd r = rd(name_);
    char *given = r_ostr(&r);
    int ok = r_done(&r);
    free(name_.data);
    const char *slash = strrchr(path, '/');
    const char *name = given ? given : slash ? slash + 1 : path;
    Ctx c;
    Buf b = { 0 };
    Sharing *sh = enter(&c, st, hh, K_SHARING);
    if (sh) {
        Sharing *to = sharing_peer(sh, peer);
        int busy = 0;
        for (Xfer *x = xfers; x; x = x->next) busy |= x->from == hh && to && x->to == to->base.handle && !xfer_final(x);
        if (!ok) panic_(&c, "malformed display name");
        else if (!sh->enabled) raise_(&c, e_share(SE_DISABLED_BY_HOME, "the home has turned sharing off"));
        else if (!sh->connected) raise_(&c, e_share(SE_NOT_CONNECTED, "not connected to the home"));
        else if (!to) raise_(&c, e_share(SE_RECEIVER_UNAVAILABLE, "no receiver %s", peer));
        else if (busy) raise_(&c, e_share(SE_BUSY, "a transfer to %s is still open", to->name));
        else if (!*name || strchr(name, '/') || !strcmp(name, ".") || !strcmp(name, ".."))
            raise_(&c, e_share(SE_INVALID_NAME, "not a file name: \"%s\"", name));
        if (c.st->code) {
            leave(&c, sh);
        } else {
            /* The file is read outside the lock. */
            uint8_t *data = NULL;
            size_t size = 0;
            const char *unreadable = NULL;
            int too_large = 0;
            struct stat fs;
            unlock();
            int fd = open(path, O_RDONLY | O_CLOEXEC);
            if (fd < 0 || fstat(fd, &fs) != 0) {
                unreadable = strerror(errno);
            } else if (!S_ISREG(fs.st_mode)) {
                unreadable = "not a regular file";
            } else if (fs.st_size > MAX_FILE) {
                too_large = 1;
            } else {
                data = xrealloc(NULL, fs.st_size);
                while (size < (size_t)fs.st_size && !unreadable) {
                    ssize_t n = read(fd, data + size, fs.st_size - size);
                    if (n < 0 && errno == EINTR) continue;
                    if (n <= 0) unreadable = n < 0 ? strerror(errno) : "the file changed while it was read";
                    else size += n;
                }
            }
            if (fd >= 0) close(fd);
            lock();
            to = sharing_peer(sh, peer);
            if (too_large) {
                raise_(&c, e_share(SE_TOO_LARGE, "%s is larger than %ld bytes", name, MAX_FILE));
            } else if (unreadable) {
                raise_(&c, e_share(SE_SOURCE_UNREADABLE, "cannot read %s: %s", path, unreadable));
            } else if (!sh->connected) {
                raise_(&c, e_share(SE_NOT_CONNECTED, "not connected to the home"));
            } else if (!to) {
                raise_(&c, e_share(SE_RECEIVER_UNAVAILABLE, "no receiver %s", peer));
            } else {
                Xfer *x = xrealloc(NULL, sizeof *x);
                memset(x, 0, sizeof *x);
                random_hex(x->id, 8);
                x->from = hh;
                x->to = to->base.handle;
                copy(x->from_id, sizeof x->from_id, sh->id);
                copy(x->from_name, sizeof x->from_name, sh->name);
                copy(x->to_id, sizeof x->to_id, to->id);
                copy(x->to_name, sizeof x->to_name, to->name);
                x->file = xstrdup(name);
                x->data = data;
                data = NULL;
                x->size = size;
                x->phase = TP_AWAITING_DECISION;
                x->end_from = x->end_to = -1;
                x->shown_from = x->shown_to = 1;
                x->next = xfers;
                xfers = x;
                b_raw(&b, x->id, strlen(x->id));
                notify(&c, &sh->base);
                notify(&c, &to->base);
            }
            free(data);
            leave(&c, sh);
        }
    }
    free(peer);
    free(path);
    free(given);
    return ret(&c, &b);
}

/* The transfer id names for self, which must be its receiver in phase; else the matching error. */
static Xfer *xfer_for_receiver(Ctx *c, Sharing *self, const char *id, int phase, const char *what) {
    Xfer *x = xfer_find(self, id);
    if (!x) raise_(c, e_share(SE_UNKNOWN_TRANSFER, "no transfer %s", id));
    else if (x->to != self->base.handle) raise_(c, e_share(SE_INVALID_STATE, "only the receiver can %s", what));
    else if (x->phase != phase) raise_(c, e_share(SE_INVALID_STATE, "transfer %s cannot %s now", id, what));
    return c->st->code ? NULL : x;
}

EXPORT void uniffi_mesh_vpn_fn_method_androidfilesharing_accept(uint64_t hh, RustBuffer id_, int32_t fd, RustCallStatus *st) {
    char *id = take_str(id_);
    Ctx c;
    Sharing *sh = enter(&c, st, hh, K_SHARING);
    if (sh) {
        Xfer *x = xfer_for_receiver(&c, sh, id, TP_AWAITING_DECISION, "accept it");
        if (x && !sh->connected) {
            raise_(&c, e_share(SE_NOT_CONNECTED, "not connected to the home"));
        } else if (x && fcntl(fd, F_GETFL) < 0) {
            raise_(&c, e_share(SE_SAVE_LOCATION, "descriptor %d is not open", fd));
        } else if (x) {
            x->phase = TP_TRANSFERRING;
            x->busy = 1;
            notify(&c, obj_find(x->from));
            notify(&c, &sh->base);
            unlock();
            flush(&c);
            struct timespec t0, t1;
            clock_gettime(CLOCK_MONOTONIC, &t0);
            size_t done = 0;
            int err = 0;
            while (done < x->size) {
                ssize_t n = write(fd, x->data + done, x->size - done);
                if (n < 0 && errno == EINTR) continue;
                if (n <= 0) { err = n < 0 ? errno : EIO; break; }
                done += n;
            }
            clock_gettime(CLOCK_MONOTONIC, &t1);
            lock();
            x->busy = 0;
            x->done = done;
            uint64_t ns = (t1.tv_sec - t0.tv_sec) * 1000000000ULL + t1.tv_nsec - t0.tv_nsec;
            x->bps = done * 1000000000ULL / (ns ? ns : 1);
            if (x->phase != TP_TRANSFERRING) {
                /* cancelled meanwhile; the cancel said so */
            } else if (err == ENOSPC) {
                xfer_end(&c, x, TP_FAILED, TE_INSUFFICIENT_STORAGE, TE_INSUFFICIENT_STORAGE);
                raise_(&c, e_share(SE_INSUFFICIENT_STORAGE, "no space left for %s", x->file));
            } else if (err) {
                xfer_end(&c, x, TP_FAILED, TE_PEER_UNREACHABLE, TE_STORAGE_FAILURE);
                raise_(&c, e_share(SE_SAVE_LOCATION, "cannot write %s: %s", x->file, strerror(err)));
            } else {
                x->phase = TP_AWAITING_COMMIT;
                notify(&c, obj_find(x->from));
                notify(&c, &sh->base);
            }
            xfer_gc();
        }
        leave(&c, sh);
    }
    free(id);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidfilesharing_commit_result(uint64_t hh, RustBuffer id_, int8_t success,
                                                                       RustCallStatus *st) {
    char *id = take_str(id_);
    Ctx c;
    Sharing *sh = enter(&c, st, hh, K_SHARING);
    if (sh) {
        Xfer *x = xfer_for_receiver(&c, sh, id, TP_AWAITING_COMMIT, "commit it");
        if (x && success) xfer_end(&c, x, TP_COMPLETED, -1, -1);
        else if (x) xfer_end(&c, x, TP_FAILED, TE_STORAGE_FAILURE, TE_STORAGE_FAILURE);
        leave(&c, sh);
    }
    free(id);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidfilesharing_reject(uint64_t hh, RustBuffer id_, RustBuffer reason_, RustCallStatus *st) {
    char *id = take_str(id_);
    Rd r = rd(reason_);
    int reason = r_enum(&r, 2), ok = r_done(&r);
    free(reason_.data);
    Ctx c;
    Sharing *sh = enter(&c, st, hh, K_SHARING);
    if (sh) {
        Xfer *x = ok ? xfer_for_receiver(&c, sh, id, TP_AWAITING_DECISION, "reject it") : NULL;
        int end = reason == REJECT_DECLINED ? TE_DECLINED : TE_INSUFFICIENT_STORAGE;
        if (!ok) panic_(&c, "malformed AndroidRejectReason");
        else if (x) xfer_end(&c, x, TP_REJECTED, end, end);
        leave(&c, sh);
    }
    free(id);
}

EXPORT void uniffi_mesh_vpn_fn_method_androidfilesharing_cancel(uint64_t hh, RustBuffer id_, RustCallStatus *st) {
    char *id = take_str(id_);
    Ctx c;
    Sharing *sh = enter(&c, st, hh, K_SHARING);
    if (sh) {
        Xfer *x = xfer_find(sh, id);
        int mine = x && x->from == hh;
        if (!x) raise_(&c, e_share(SE_UNKNOWN_TRANSFER, "no transfer %s", id));
        else if (xfer_final(x)) raise_(&c, e_share(SE_INVALID_STATE, "transfer %s has ended", id));
        else xfer_end(&c, x, TP_CANCELLED, mine ? TE_CANCELLED_BY_YOU : TE_CANCELLED_BY_PEER,
                      mine ? TE_CANCELLED_BY_PEER : TE_CANCELLED_BY_YOU);
        leave(&c, sh);
    }
    free(id);
}

/* Removes this side's ended transfers named by their id or by their peer's identity. */
EXPORT void uniffi_mesh_vpn_fn_method_androidfilesharing_dismiss(uint64_t hh, RustBuffer id_, RustCallStatus *st) {
    char *id = take_str(id_);
    Ctx c;
    Sharing *sh = enter(&c, st, hh, K_SHARING);
    if (sh) {
        for (Xfer *x = xfers; x; x = x->next) {
            if (!xfer_final(x)) continue;
            if (x->from == hh && x->shown_from && (!strcmp(x->id, id) || !strcmp(x->to_id, id))) x->shown_from = 0;
            else if (x->to == hh && x->shown_to && (!strcmp(x->id, id) || !strcmp(x->from_id, id))) x->shown_to = 0;
            else continue;
            notify(&c, &sh->base);
        }
        xfer_gc();
        leave(&c, sh);
    }
    free(id);
}

/* ---- HostTls ---- */

JNIEXPORT void JNICALL Java_com_talvalia_homereach_host_HostTls_initialize(JNIEnv *env, jobject self, jobject context) {
    (void)self;
    jobject ref = context ? (*env)->NewGlobalRef(env, context) : NULL;
    lock();
    jobject old = tls_context;
    tls_context = ref;
    unlock();
    if (old) (*env)->DeleteGlobalRef(env, old);
}
