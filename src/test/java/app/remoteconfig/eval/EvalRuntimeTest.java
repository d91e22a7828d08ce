/*
 * Tests the remote-config expression runtime. A scope maps names to values, and the dispatcher
 * looks a name up in that scope and calls the function it finds. GetValueFunction reads a key from
 * a namespace in ConfigStore, falling back to its second argument. The tests also cover a
 * self-evaluating function, the answers of the config message's dynamicMethod, and the proportion
 * helper.
 */
package app.remoteconfig.eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.common.ValueHolder;
import config.ConfigStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import runtime.EventBuilder;

public class EvalRuntimeTest {
    private static List<EvalValue> args(String... values) {
        EvalValue[] list = new EvalValue[values.length];
        for (int i = 0; i < values.length; i++) {
            list[i] = new StringValue(values[i]);
        }
        return Arrays.asList(list);
    }

    /**
     * Builds a holder of kind 0 whose first slot is the namespace "app1" and whose second slot is
     * a store in which that namespace maps "theme" to "dark".
     */
    private static ValueHolder storeHolder() {
        ConfigStore store = new ConfigStore();
        store.namespaceValues.put("app1", Collections.singletonMap("theme", "dark"));
        ValueHolder holder = new ValueHolder(0);
        holder.first = "app1";
        holder.second = store;
        return holder;
    }

    @Test
    public void dispatcherCallsTheScopesFunction() {
        EventBuilder scope = new EventBuilder();
        scope.values.put("getValue", new GetValueFunction(storeHolder()));
        // The stored "dark" wins over the default "light" that is passed as the second argument.
        EvalValue result = new CommandDispatcher().execute("getValue", scope, args("theme", "light"));
        assertEquals("dark", result.stringValue());
    }

    @Test
    public void dispatcherErrors() {
        EventBuilder scope = new EventBuilder();
        scope.values.put("name", new StringValue("x"));
        CommandDispatcher dispatcher = new CommandDispatcher();
        // An empty name and an unknown name both report "Command not found: " followed by the
        // name. A name bound to a value that is not a function fails with a different message.
        assertEquals("Command not found: ", assertThrows(IllegalArgumentException.class,
                () -> dispatcher.execute("", scope, args())).getMessage());
        assertEquals("Command not found: nope", assertThrows(IllegalArgumentException.class,
                () -> dispatcher.execute("nope", scope, args())).getMessage());
        assertEquals("Function name is not defined", assertThrows(IllegalArgumentException.class,
                () -> dispatcher.execute("name", scope, args())).getMessage());
    }

    @Test
    public void remoteConfigGetValue() {
        EventBuilder scope = new EventBuilder();
        // The two-argument constructor exposes a functions map whose "getValue" entry is a native
        // function.
        NativeFunction getValue = (NativeFunction) new GetValueFunction("any", storeHolder()).functions.get("getValue");
        assertEquals("dark", getValue.evaluate(scope, args("theme", "light")).stringValue());
        // A holder of kind 4 carrying the string "pre_" makes the function return that prefix
        // joined to the key instead of reading a store.
        ValueHolder prefix = new ValueHolder(4);
        prefix.second = "pre_";
        assertEquals("pre_theme", new GetValueFunction(prefix).evaluate(scope, args("theme", "light")).stringValue());
    }

    @Test
    public void getValueMissingKeyAndArgCount() {
        EventBuilder scope = new EventBuilder();
        GetValueFunction getValue = new GetValueFunction(storeHolder());
        EvalValue fallback = new StringValue("light");
        // A missing key returns the fallback argument itself, the same instance and not a copy.
        assertSame(fallback, getValue.evaluate(scope, Arrays.asList(new StringValue("font"), fallback)));
        ValueHolder otherApp = storeHolder();
        otherApp.first = "app2";
        // A namespace with no entries in the store also falls back.
        assertSame(fallback, new GetValueFunction(otherApp).evaluate(scope, Arrays.asList(new StringValue("theme"), fallback)));
        // A single argument is rejected because getValue needs two.
        assertThrows(IllegalArgumentException.class, () -> getValue.evaluate(scope, args("theme")));
    }

    @Test
    public void unmonitoredEvaluatesToItself() {
        UnmonitoredFunction f = new UnmonitoredFunction();
        // Evaluating this function returns the function object itself.
        assertSame(f, f.evaluate(new EventBuilder(), args()));
    }

    @Test
    public void configMessageAnswers() {
        ConfigMessage message = ConfigMessage.getDefaultInstance();
        // Each dynamicMethod code gives a fixed answer: 1 gives the byte 1, 3 gives message info
        // wrapping this default instance, 4 a new message, 5 a builder, and 6 the default
        // instance.
        assertEquals((byte) 1, message.dynamicMethod(1, null, null));
        assertSame(message, ((RawMessageInfo) message.dynamicMethod(3, null, null)).defaultInstance);
        assertTrue(message.dynamicMethod(4, null, null) instanceof ConfigMessage);
        assertTrue(message.dynamicMethod(5, null, null) instanceof MessageBuilder);
        assertSame(message, message.dynamicMethod(6, null, null));
    }

    @Test
    public void proportionScale() {
        // Integer arithmetic: 3·10/4 = 7 after truncation, plus 2 gives 9.
        assertEquals(3 * 10 / 4 + 2, ProportionCalc.scale(10, 3, 4, 2));
    }
}
