/*
 * JUnit checks of duplicate handling: a Vector keeps both adds of the same string (size 2), while
 * a HashSet keeps one (size 1) and is empty after removing it.
 */
import java.util.HashSet;
import java.util.Vector;

import org.junit.Assert;
import org.junit.Test;

public class TestListsAndSets {
	
	@Test
	public void testStringList () {
		Vector<String> stringList = new Vector<String> ();
		stringList.add("name1");
		stringList.add("name1");
		Assert.assertTrue( stringList.size () == 2 );
	}
	
	@Test
	public void testSet () {
		HashSet<String> stringSet = new HashSet<String> ();
		stringSet.add("name1");
		stringSet.add("name1");
		Assert.assertTrue( stringSet.size () == 1 );
		stringSet.remove("name1");
		Assert.assertTrue( stringSet.size () == 0 );
	}
}
