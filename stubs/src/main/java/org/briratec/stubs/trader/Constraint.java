/*
 * Stand-in: the constraint and preference language of the stand-in trader (see Trader), in a
 * small subset: property names, numbers, 'strings', TRUE and FALSE, exist, not, and, or,
 * == != < <= > >=, ~ (substring), + - * / and parentheses. A preference is first, random,
 * or min, max or with followed by such an expression.
 */
package org.briratec.stubs.trader;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Constraint
{
    /** An expression over the properties of one offer. */
    interface Expr
    {
        Object eval(Function<String, Object> props);
    }

    /** Raised when an offer lacks a property that the expression reads. */
    static final class Missing extends RuntimeException
    {
    }

    private static final Pattern TOKEN = Pattern.compile(
        "\\s*(\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?|'(?:[^'\\\\]|\\\\.)*'|[A-Za-z_][\\w.]*|==|!=|<=|>=|[<>~()+\\-*/])");

    private final List<String> tokens = new ArrayList<>();
    private int pos;

    private Constraint(String text)
    {
        Matcher m = TOKEN.matcher(text);
        int end = 0;
        while (m.find() && m.start() == end)
        {
            tokens.add(m.group(1));
            end = m.end();
        }
        if (!text.substring(end).isBlank())
            throw new IllegalArgumentException("bad token at " + end);
    }

    /** Parses a whole constraint; an empty one is TRUE. */
    static Expr parse(String text)
    {
        if (text == null || text.isBlank())
            return props -> Boolean.TRUE;
        Constraint c = new Constraint(text);
        Expr e = c.or();
        if (c.pos != c.tokens.size())
            throw new IllegalArgumentException("unexpected " + c.tokens.get(c.pos));
        return e;
    }

    /** Whether the constraint holds for an offer; an offer it cannot be evaluated on fails. */
    static boolean matches(Expr e, Function<String, Object> props)
    {
        try
        {
            return Boolean.TRUE.equals(e.eval(props));
        }
        catch (RuntimeException ex)
        {
            return false;
        }
    }

    private boolean accept(String t)
    {
        if (pos < tokens.size() && tokens.get(pos).equals(t))
        {
            pos++;
            return true;
        }
        return false;
    }

    private String next()
    {
        if (pos >= tokens.size())
            throw new IllegalArgumentException("unexpected end");
        return tokens.get(pos++);
    }

    private Expr or()
    {
        Expr l = and();
        while (accept("or"))
        {
            Expr a = l, b = and();
            l = p -> (Boolean) a.eval(p) || (Boolean) b.eval(p);
        }
        return l;
    }

    private Expr and()
    {
        Expr l = not();
        while (accept("and"))
        {
            Expr a = l, b = not();
            l = p -> (Boolean) a.eval(p) && (Boolean) b.eval(p);
        }
        return l;
    }

    /**
     * Here not sits above the comparisons, so not a == b reads as not (a == b), whereas in the OMG
     * constraint grammar not applies to a single factor, as in (not a) == b.
     */
    private Expr not()
    {
        if (accept("not"))
        {
            Expr a = not();
            return p -> !(Boolean) a.eval(p);
        }
        return compare();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Expr compare()
    {
        Expr a = sum();
        if (pos >= tokens.size())
            return a;
        String op = tokens.get(pos);
        if (!List.of("==", "!=", "<", "<=", ">", ">=", "~").contains(op))
            return a;
        pos++;
        Expr b = sum();
        // The ~ operator is handled at the comparison level here, while the OMG grammar gives ~ a
        // higher precedence than ==, so an expression that combines ~ with a comparison can group
        // differently.
        if (op.equals("~"))
            return p -> ((String) b.eval(p)).contains((String) a.eval(p));
        return p ->
        {
            int c = ((Comparable) a.eval(p)).compareTo(b.eval(p));
            switch (op)
            {
                case "==": return c == 0;
                case "!=": return c != 0;
                case "<": return c < 0;
                case "<=": return c <= 0;
                case ">": return c > 0;
                default: return c >= 0;
            }
        };
    }

    private Expr sum()
    {
        Expr l = term();
        while (pos < tokens.size() && (tokens.get(pos).equals("+") || tokens.get(pos).equals("-")))
        {
            boolean plus = next().equals("+");
            Expr a = l, b = term();
            l = p -> (Double) a.eval(p) + (plus ? 1 : -1) * (Double) b.eval(p);
        }
        return l;
    }

    private Expr term()
    {
        Expr l = factor();
        while (pos < tokens.size() && (tokens.get(pos).equals("*") || tokens.get(pos).equals("/")))
        {
            boolean times = next().equals("*");
            Expr a = l, b = factor();
            l = p -> times ? (Double) a.eval(p) * (Double) b.eval(p) : (Double) a.eval(p) / (Double) b.eval(p);
        }
        return l;
    }

    /**
     * Unary minus here applies to any factor, including a parenthesised expression or a property
     * name, while the OMG grammar allows it only in front of a number literal.
     */
    private Expr factor()
    {
        String t = next();
        if (t.equals("("))
        {
            Expr e = or();
            if (!accept(")"))
                throw new IllegalArgumentException("missing )");
            return e;
        }
        if (t.equals("-"))
        {
            Expr a = factor();
            return p -> -(Double) a.eval(p);
        }
        if (t.equals("exist"))
        {
            String name = next();
            return p -> p.apply(name) != null;
        }
        if (Character.isDigit(t.charAt(0)))
        {
            Double d = Double.valueOf(t);
            return p -> d;
        }
        if (t.charAt(0) == '\'')
        {
            String s = t.substring(1, t.length() - 1).replaceAll("\\\\(.)", "$1");
            return p -> s;
        }
        if (t.equals("TRUE") || t.equals("FALSE"))
        {
            Boolean b = Boolean.valueOf(t);
            return p -> b;
        }
        if (!Character.isLetter(t.charAt(0)) && t.charAt(0) != '_')
            throw new IllegalArgumentException("unexpected " + t);
        return p ->
        {
            Object v = p.apply(t);
            if (v == null)
                throw new Missing();
            return v;
        };
    }
}
