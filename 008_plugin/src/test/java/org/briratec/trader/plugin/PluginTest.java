/*
 * Drives the trading-service plugin through the Board window. start() serves a trader in its own
 * ORB, registers a BankService type with a string bank_name and a boolean transactional, and
 * launches Board with that trader as the TradingService initial reference. It then finds the tree,
 * the contents table and the message table by walking the visible frame's components. Tests export
 * offers straight to the trader, fire plugin actions on the event dispatch thread, answer the
 * dialogs by pressing their buttons, and poll with waitFor until the tree, table or trader reaches
 * the expected state. The connection made in connect() persists between tests until disconnects
 * removes it.
 */
package org.briratec.trader.plugin;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.briratec.board.Board;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.Tree;
import org.briratec.stubs.trader.Trader;
import org.briratec.trader.plugin.action.ActionManagement;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTradingDynamic.DynamicProp;
import org.omg.CosTradingDynamic.DynamicPropEvalPOA;
import org.omg.CosTradingDynamic.DynamicPropHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The trader plugin as the Board hosts it (needs a display), against the stand-in trader in its
 * own ORB, each action run as its menu item runs it.
 */
public class PluginTest
{
    /**
     * Shared by all tests and set once in start(); table is the contents table, and traces is the
     * table whose rows show the plugin's printed messages.
     */
    static ORB traderOrb;
    static Lookup lookup;
    static Frame frame;
    static Tree tree;
    static JTable table, traces;

    @BeforeClass
    public static void start() throws Exception
    {
        traderOrb = ORB.init(new String[0], null);
        POA poa = POAHelper.narrow(traderOrb.resolve_initial_references("RootPOA"));
        poa.the_POAManager().activate();
        lookup = Trader.serve(poa);
        TypeCode string = traderOrb.get_primitive_tc(TCKind.tk_string);
        TypeCode bool = traderOrb.get_primitive_tc(TCKind.tk_boolean);
        // The two properties registered here are the two that export() sends.
        ServiceTypeRepositoryHelper.narrow(lookup.type_repos()).add_type("BankService", "IDL:Bank:1.0",
            new PropStruct[] { new PropStruct("bank_name", string, PropertyMode.PROP_NORMAL),
                               new PropStruct("transactional", bool, PropertyMode.PROP_NORMAL) },
            new String[0]);

        // The -ORBInitRef argument lets the Connect dialog's initial-reference choice resolve
        // TradingService to this trader.
        Board.main(new String[] { "-ORBInitRef", "TradingService=" + traderOrb.object_to_string(lookup) });
        // Takes the first visible Frame, looked up on the EDT; this is null if Board has not shown
        // one yet.
        frame = onEDT(() ->
        {
            for (Frame f : Frame.getFrames())
                if (f.isVisible())
                    return f;
            return null;
        });
        // A three-column JTable whose third column is Message is the trace table, and any other
        // JTable is the contents table. When several components match, the last one found wins.
        List<Component> all = components(frame);
        for (Component c : all)
        {
            if (c instanceof Tree)
                tree = (Tree) c;
            else if (c instanceof JTable && ((JTable) c).getColumnCount() == 3
                     && "Message".equals(((JTable) c).getColumnName(2)))
                traces = (JTable) c;
            else if (c instanceof JTable)
                table = (JTable) c;
        }
    }

    @AfterClass
    public static void stop()
    {
        frame.dispose();
        traderOrb.shutdown(false);
    }

    /** Each test starts with the trader connected and selected. */
    @Before
    public void connect() throws Exception
    {
        // Connect runs only when the root has no trader, so later tests reuse the connection;
        // after disconnects empties the root, the next test connects again.
        if (onEDT(() -> root().getChildCount()) == 0)
        {
            run(ActionManagement.getConnectAction());
            press("Connect");
            waitFor(() -> root().getChildCount() == 1);
        }
        // Selecting the trader enables Disconnect, Add and Refresh, which run() requires to be
        // enabled.
        select(trader());
    }

    @Test
    public void connectsAndShowsOffersByTypeServiceTypesProxiesLinksAndPreferences() throws Exception
    {
        // One offer has a fixed transactional and one a dynamic transactional, so the table shows
        // both forms of the type.
        String fixed = export("BriraBank", fixed(true));
        String dynamic = export("Other", dynamic(false));
        // Six children are expected under the trader: the folders that folder() finds by FolderId,
        // plus the preferences node at index 4.
        assertEquals(6, onEDT(() -> trader().getChildCount()).intValue());

        // Each folder is selected before its children are read, and the assertions rely on the
        // selection having filled it.
        select(folder(2));
        DataNode offers = child(folder(2), 0);
        assertEquals("BankService", offers.getNodeProperty("OfferType"));
        select(offers);
        // The count is at least two rather than exactly two, because the shared trader may list
        // other BankService offers.
        assertTrue(onEDT(() -> offers.getChildCount()) >= 2);
        select(offer(offers, fixed));
        // Rows follow the exported property order, bank_name then transactional; the columns are
        // name, type and value.
        assertEquals("bank_name", cell(0, 0));
        assertEquals("string", cell(0, 1));
        assertEquals("BriraBank", cell(0, 2));
        assertEquals("true", cell(1, 2));
        select(offer(offers, dynamic));
        // The type column shows the DynamicProp's returned type, boolean, prefixed with dynamic.
        assertEquals("dynamic boolean", cell(1, 1));

        select(folder(4));
        assertEquals("BankService", child(folder(4), 0).getNodeValue());
        select(folder(3));
        // Folders 3 and 8 stay empty because no test adds anything to them.
        assertEquals(0, onEDT(() -> folder(3).getChildCount()).intValue());
        select(folder(8));
        assertEquals(0, onEDT(() -> folder(8).getChildCount()).intValue());
        DataNode prefs = onEDT(() -> (DataNode) trader().getChildAt(4));
        select(prefs);
        // The preferences node fills the table with 13 rows.
        assertEquals(13, onEDT(() -> table.getRowCount()).intValue());
        assertEquals("trader name", cell(0, 0));
        assertEquals("supports dynamic properties", cell(9, 0));
        withdraw(fixed);
        withdraw(dynamic);
    }

    @Test
    public void addsAQueryAndExecutesIt() throws Exception
    {
        // The evaluator returns true, so only the first of the two queries below can match.
        String id = export("QueryBank", dynamic(true));
        DataNode found = addAndExecute("found", "bank_name == 'QueryBank' and transactional");
        waitFor(() -> found.getChildCount() == 1);
        // The result label is taken from the tree's renderer; executeQuery numbers results from 1.
        assertEquals("result 1", onEDT(() -> ((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(
            tree, found.getChildAt(0), false, false, true, 0, false)).getText()));
        // export() uses lookup itself as the offer's reference, so the result must point back to
        // it.
        assertEquals(lookup, ((org.omg.CosTrading.Offer) child(found, 0).getNodeValue()).reference);
        DataNode none = addAndExecute("none", "bank_name == 'QueryBank' and not transactional");
        assertEquals(0, onEDT(() -> none.getChildCount()).intValue());
        withdraw(id);
    }

    @Test
    public void reportsAQueryTheTraderRefuses() throws Exception
    {
        // The constraint lacks its right operand. The plugin's failure message must appear in the
        // last row, third column, of the trace table.
        addAndExecute("bad", "bank_name ==");
        waitFor(() -> traces.getRowCount() > 0 && traces.getValueAt(traces.getRowCount() - 1, 2).toString()
                          .contains("Query bad failed"));
    }

    @Test
    public void editsAPropertyOfAnOffer() throws Exception
    {
        String id = export("EditBank", fixed(false));
        showOffer(id);
        onEDT(() ->
        {
            // Row 0 is bank_name, a string, so the new text is stored as a string.
            table.setRowSelectionInterval(0, 0);
            return null;
        });
        run(ActionManagement.getEditAction());
        // The input dialog is found by its OK button, and every text field in it gets the new
        // value.
        JDialog dialog = dialogWith("OK");
        onEDT(() ->
        {
            for (Component c : components(dialog))
                if (c instanceof JTextField)
                    ((JTextField) c).setText("Renamed");
            return null;
        });
        press("OK");
        // The first wait checks the value stored on the trader; the second checks the table after
        // the plugin describes the offer again and refreshes the node.
        waitFor(() -> "Renamed".equals(lookup.register_if().describe(id).properties[0].value.extract_string()));
        waitFor(() -> "Renamed".equals(cell(0, 2)));
        withdraw(id);
    }

    @Test
    public void deletesAnOffer() throws Exception
    {
        String id = export("DeleteBank", fixed(true));
        DataNode offer = showOffer(id);
        // Destroy on an offer withdraws it and removes its node, which is why the test waits for
        // the node to lose its parent.
        run(ActionManagement.getDestroyAction());
        waitFor(() -> offer.getParent() == null);
        try
        {
            lookup.register_if().describe(id);
            fail("offer still on the trader");
        }
        catch (UnknownOfferId expected)
        {
        }
    }

    @Test
    public void refreshesAFolder() throws Exception
    {
        // The folder is counted before a type is added straight to the repository, so Refresh must
        // show exactly one more child.
        select(folder(4));
        int before = onEDT(() -> folder(4).getChildCount());
        ServiceTypeRepositoryHelper.narrow(lookup.type_repos()).add_type("RefreshService", "IDL:Bank:1.0",
            new PropStruct[0], new String[0]);
        run(ActionManagement.getRefreshAction());
        waitFor(() -> folder(4).getChildCount() == before + 1);
    }

    @Test
    public void refreshingTheTraderKeepsItsQueries() throws Exception
    {
        addAndExecute("kept", "transactional");
        DataNode queries = folder(6);
        select(trader());
        run(ActionManagement.getRefreshAction());
        // Refreshing the trader rebuilds its folders, so the queries folder becomes a new node;
        // the query added before must have been carried into it.
        waitFor(() -> folder(6) != queries);
        select(folder(6));
        assertNotNull(onEDT(() -> query("kept")));
    }

    @Test
    public void disconnects() throws Exception
    {
        // connect() selected the trader, so Disconnect removes its node and leaves the root with
        // no children.
        run(ActionManagement.getDisconnectAction());
        waitFor(() -> root().getChildCount() == 0);
    }

    // helpers

    static DataNode addAndExecute(String name, String constraint) throws Exception
    {
        // The first text field takes the name and the second the constraint, which relies on the
        // order in which the dialog lays out its fields.
        run(ActionManagement.getAddAction());
        JDialog dialog = dialogWith("Add");
        onEDT(() ->
        {
            List<JTextField> fields = new ArrayList<>();
            for (Component c : components(dialog))
                if (c instanceof JTextField)
                    fields.add((JTextField) c);
            fields.get(0).setText(name);
            fields.get(1).setText(constraint);
            return null;
        });
        press("Add");
        // The new query must be selected so that the Query action is enabled.
        waitFor(() -> query(name) != null);
        DataNode query = onEDT(() -> query(name));
        select(query);
        run(ActionManagement.getQueryAction());
        // time for the query's worker; a query that finds nothing leaves no other sign
        Thread.sleep(500);
        return query;
    }

    /**
     * Returns the query node with the given name from the queries folder, or null. When that
     * folder is missing this throws, which waitFor treats as not ready yet.
     */
    static DataNode query(String name)
    {
        DataNode queries = folder(6);
        for (int i = 0; i < queries.getChildCount(); i++)
            if (((Query) ((DataNode) queries.getChildAt(i)).getNodeValue()).getQueryName().equals(name))
                return (DataNode) queries.getChildAt(i);
        return null;
    }

    /**
     * Refresh makes offers exported after the folder was last walked appear. Then the first group
     * (index 0) and the offer with the given id are selected.
     */
    static DataNode showOffer(String id) throws Exception
    {
        select(folder(2));
        run(ActionManagement.getRefreshAction());
        waitFor(() -> folder(2).getChildCount() > 0);
        DataNode offers = child(folder(2), 0);
        select(offers);
        DataNode offer = offer(offers, id);
        select(offer);
        return offer;
    }

    /**
     * Matches on the OfferId node property, and returns null when the group does not list that id.
     */
    static DataNode offer(DataNode offers, String id) throws Exception
    {
        return onEDT(() ->
        {
            for (int i = 0; i < offers.getChildCount(); i++)
                if (id.equals(((DataNode) offers.getChildAt(i)).getNodeProperty("OfferId")))
                    return (DataNode) offers.getChildAt(i);
            return null;
        });
    }

    static String export(String name, Any transactional) throws Exception
    {
        Any bankName = traderOrb.create_any();
        bankName.insert_string(name);
        // Each offer refers to lookup itself, and its properties are sent in the order bank_name,
        // transactional, which the row indexes in the tests depend on.
        return lookup.register_if().export(lookup, "BankService", new Property[] {
            new Property("bank_name", bankName), new Property("transactional", transactional) });
    }

    static void withdraw(String id) throws Exception
    {
        lookup.register_if().withdraw(id);
    }

    static Any fixed(boolean value)
    {
        Any any = traderOrb.create_any();
        any.insert_boolean(value);
        return any;
    }

    /** A dynamic property whose evaluator returns the value given. */
    static Any dynamic(boolean value) throws Exception
    {
        // The evaluator is activated in the trader's ORB and ignores its arguments, always
        // answering with a fixed boolean.
        DynamicPropEvalPOA eval = new DynamicPropEvalPOA()
        {
            public Any evalDP(String name, TypeCode returned_type, Any extra_info)
            {
                return fixed(value);
            }
        };
        Any any = traderOrb.create_any();
        // The DynamicProp declares boolean as its returned type and an empty Any as extra_info.
        DynamicPropHelper.insert(any, new DynamicProp(eval._this(traderOrb),
            traderOrb.get_primitive_tc(TCKind.tk_boolean), traderOrb.create_any()));
        return any;
    }

    static DataNode root()
    {
        return (DataNode) tree.getModel().getRoot();
    }

    static DataNode trader()
    {
        // Assumes the single connected trader is at index 0.
        return (DataNode) root().getChildAt(0);
    }

    /**
     * Comparing through Integer.valueOf(id).equals gives false, with no exception, for children
     * without a FolderId, such as the preferences node.
     */
    static DataNode folder(int id)
    {
        for (int i = 0; i < trader().getChildCount(); i++)
            if (Integer.valueOf(id).equals(((DataNode) trader().getChildAt(i)).getNodeProperty("FolderId")))
                return (DataNode) trader().getChildAt(i);
        return null;
    }

    static DataNode child(DataNode parent, int index) throws Exception
    {
        return onEDT(() -> (DataNode) parent.getChildAt(index));
    }

    static String cell(int row, int column) throws Exception
    {
        return onEDT(() -> table.getValueAt(row, column).toString());
    }

    static void select(DataNode node) throws Exception
    {
        onEDT(() ->
        {
            tree.setSelectionPath(new TreePath(node.getPath()));
            return null;
        });
    }

    /**
     * Fails if the action is disabled for the current selection, then fires it on the EDT as a
     * click would, with the frame as source.
     */
    static void run(Action action) throws Exception
    {
        onEDT(() ->
        {
            assertTrue(action.getValue(Action.NAME) + " disabled", action.isEnabled());
            action.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, ""));
            return null;
        });
    }

    /** Waits for a shown dialog with the given button. */
    static JDialog dialogWith(String button) throws Exception
    {
        // The one-slot array lets the lambda record the dialog, and a later match overwrites an
        // earlier one.
        JDialog[] found = new JDialog[1];
        waitFor(() ->
        {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isVisible() && button(w, button) != null)
                    found[0] = (JDialog) w;
            return found[0] != null;
        });
        // the worker's modal show() enters its loop just after the dialog appears
        Thread.sleep(200);
        return found[0];
    }

    /** Presses a dialog's button, as a click. */
    static void press(String text) throws Exception
    {
        // press waits for the dialog first, so it works whether or not the action has shown it
        // yet.
        JDialog dialog = dialogWith(text);
        onEDT(() ->
        {
            JButton b = button(dialog, text);
            b.doClick();
            return null;
        });
    }

    static JButton button(Container c, String text)
    {
        for (Component b : components(c))
            if (b instanceof JButton && text.equals(((JButton) b).getText()))
                return (JButton) b;
        return null;
    }

    /**
     * Lists every descendant depth first, each parent before its children, but not the container
     * itself.
     */
    static List<Component> components(Container c)
    {
        List<Component> all = new ArrayList<>();
        for (Component child : c.getComponents())
        {
            all.add(child);
            if (child instanceof Container)
                all.addAll(components((Container) child));
        }
        return all;
    }

    /**
     * Runs the job in place when already on the EDT, because invokeAndWait throws an Error there.
     * Otherwise it runs the job through invokeAndWait, and any exception the job throws, checked
     * or not, is rethrown to the caller.
     */
    static <T> T onEDT(Callable<T> job) throws Exception
    {
        if (SwingUtilities.isEventDispatchThread())
            return job.call();
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() ->
        {
            try
            {
                result[0] = job.call();
            }
            catch (Exception ex)
            {
                failure[0] = ex;
            }
        });
        if (failure[0] != null)
            throw failure[0];
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /**
     * Tries the condition up to 200 times, 50 ms apart, about 10 seconds in all, then fails. An
     * exception counts as not yet true, so conditions may touch nodes that are not yet there.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception
    {
        for (int i = 0; i < 200; i++)
        {
            try
            {
                if (Boolean.TRUE.equals(onEDT(condition)))
                    return;
            }
            catch (Exception ex)
            {
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
