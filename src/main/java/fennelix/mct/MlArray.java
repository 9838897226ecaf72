package fennelix.mct;

/**
 * MlArray is a growable array of <code>MlArrayItem</code> objects.  Every item stored in the
 * array keeps track of its current index in its <code>_pos</code> field, which is updated
 * whenever items are added, deleted, moved, reordered or sorted.
 */
public class MlArray implements Cloneable
{
/**
 * Defaults to fast growth.
 */
public MlArray() { this(true); }
/**
 * MlArray constructor.
 * The <code>growFast</code> parameter indicates how the array grows when a resize is necessary.
 * If it is true, the first allocation reserves 256 extra slots and later ones double the needed size.
 * If false, you'll have a perfectly fit array.
 */
public MlArray(boolean growFast) { _growFast = growFast; }
public void add(int newItems) { add(-1, newItems); }
/**
 * add inserts <code>newItems</code> empty slots at position <code>pos</code> in the array.
 * If pos is lower than 0 or greater than getCount(), they are added at the end.
 * Nothing happens if newItems is lower than 1.
 * Ex.: add(pos=3, 1) ---> [0, 1, 2, null, 3, ...]
 */
public synchronized void add(int pos, int newItems)
{
    int i;

    if (newItems < 1)
        return;

    if (pos < 0 || pos > _count)
        pos = _count;

    // Resizes even when the new count would exactly fill the array. Example with growFast: the
    // first add of 1 gives 257 slots. Once 257 are used, adding 1 more gives (257+1)*2 = 516.
    // Without growFast the size equals the new count, so the next add resizes again.
    if (_count + newItems >= _size)
    // need to resize the array
    {
        if (_growFast)
        {   if (_size == 0)
                _size = 256+newItems;
            else
                _size = (_count+newItems)*2;
        } else
            _size = _count+newItems;
        MlArrayItem[] tmp = new MlArrayItem[_size];
        // copy old elements into the new array
        for (i=0; i<_count; i++)
            tmp[i] = _items[i];
        _items = tmp;
    }
    // move elements after position up to insert new placeholders
    for (i=_count+newItems-1; i>=pos+newItems; i--)
    {
        // Walking down from the top reads each source before its slot is overwritten. Moved items
        // get their new _pos.
        _items[i] = _items[i-newItems];
        if (_items[i] != null)
            _items[i]._pos = i;
    }
    // the opened slots hold nothing yet
    for (i=pos; i<pos+newItems; i++)
        _items[i] = null;
    _count += newItems;
}
/**
 * addItem() adds <code>obj</code> at the end.
 */
public synchronized void addItem(MlArrayItem obj)
{
    // add(1) passes pos -1, which appends, so _count-1 is the new last slot.
    add(1);
    set(_count-1, obj);
}
/**
 * del() removes <code>delItems</code> items from the array starting at <code>pos</code>.
 * del returns <code>true</code> if the deletion was successful; if pos is out of range, del returns <code>false</code> and nothing is deleted.
 * If <code>pos+delItems>getCount()</code>, nothing is deleted, <code>false</code> is returned.
 */
public synchronized boolean del(int pos, int delItems)
{
    int i;

    // A delItems of 0 with pos in range succeeds without changing anything.
    if (pos < 0 || pos+delItems > _count)
        return false;

    for (i=pos; i<_count-delItems; i++)
    {
        _items[i] = _items[i+delItems];
        if (_items[i] != null)
            _items[i]._pos = i;
    }
    _count-=delItems;

    // Clears the vacated tail so no references to removed or shifted items remain.
    for (i=_count; i<_count+delItems; i++)
        _items[i] = null;

    // Emptying the array drops its storage. The next add allocates anew, 256 extra slots when
    // growing fast.
    if (_count == 0)
    {
        _size = 0;
        _count = 0;
        _items = null;
    }
    return true;
}
/**
 * On an empty array this still returns true and releases the storage.
 */
public boolean delAll() { return del(0, _count); }
/**
 * set() sets the new element <code>obj</code> at index <code>i</code>.  If <code>i</code> is out of range, set() returns <code>false</code>, nothing is done; otherwise the slot now points to <code>obj</code>.
 * @see fennelix.mct.MlArray
 * @see fennelix.mct.MlArray#get 
 */
public synchronized boolean set(int i, MlArrayItem obj)
{
    if (i < 0 || i >= _count)
        return false;

    _items[i] = obj;
    // Items record their own index; null slots have nothing to update.
    if (_items[i] != null)
        _items[i]._pos = i;
    return true;
}
/**
 * get() returns the element at index <code>pos</code>.  get() is the converse of set().  If <code>pos</code> is out of range, get() returns <b>null</b>; otherwise the element is returned.
 * @see fennelix.mct.MlArray
 * @see fennelix.mct.MlArray#set
 */
public MlArrayItem get(int pos)
{
    if (pos < 0 || pos >= _count)
        return null;
    else
        return _items[pos];
}
public int getCount() { return _count; }
/**
 * move() takes the <code>count</code> elements starting at index <code>to</code> and places them at index <code>from</code>, shifting the elements in between.  If either range is out of bounds or count is not positive, move() returns <code>false</code>, nothing is done; otherwise move() returns true.
 */
public synchronized boolean move(int from, int to, int count)
{
    if (count <= 0)
        return false;

    if (from < 0 || from+count > _count)
        return false;
    if (to < 0 || to+count > _count)
        return false;

	/* no move necessary */
    if (to == from)
        return true;

    // The saved copy is what lets the two ranges overlap. Example: [a,b,c,d,e] with move(0, 3, 2)
    // saves d,e, shifts a,b,c up by two and gives [d,e,a,b,c].
    MlArrayItem[] tmp = new MlArrayItem[count];
    // save moved elements
    int i;
    for (i=0; i<count; i++)
        tmp[i] = _items[to+i];

    if (from < to)
        for (i=to+count-1; i>=from+count; i--)
        {
            _items[i] = _items[i-count];
            if (_items[i] != null)
                _items[i]._pos = i;
        }
    else    /* if (to < from) */
        for (i=to; i<from; i++)
        {
            _items[i] = _items[i+count];
            if (_items[i] != null)
                _items[i]._pos = i;
        }
    for (i=0; i<count; i++)
    {
        _items[from+i] = tmp[i];
        if (_items[from+i] != null)
            _items[from+i]._pos = from+i;
    }
    return true;
}
/**
 * reorder() rearranges the elements from <code>begin</code> to <code>begin</code>+<code>orderlist.length</code>-1:
 * the element at <code>begin+i</code> becomes the element previously at index <code>orderlist[i]</code>.
 * All indexes in orderlist must lie inside that range, otherwise <code>false</code> is returned and nothing is done.
 */
public synchronized boolean reorder(int begin, int[] orderlist)
{
	int i;

    int count = orderlist.length;
    if (count == 0)
        return true;

    if (begin < 0 || begin+count > _count)
        return false;

    for (i=0; i<count; i++)
        if (orderlist[i] < begin || orderlist[i] >= begin+count)
            return false;

    // The sources lie inside the range being written, so they are copied out first. orderlist
    // holds absolute indexes and may repeat one, in which case that item fills two slots. Example:
    // begin 2 with orderlist {3,2} swaps slots 2 and 3.
    MlArrayItem[] tmp = new MlArrayItem[count];
    for (i=0; i<count; i++)
        tmp[i] = _items[orderlist[i]];
    for (i=0; i<count; i++)
    {
        _items[begin+i] = tmp[i];
        if (_items[begin+i] != null)
            _items[begin+i]._pos = begin+i;
    }
    return true;
}
/**
 * compare() is used to decide which object of <code>sup</code> or <code>sub</code> comes first during the sort pass.
 * It has to return <code>0</code> if both of them are of equal order, <code>less than 0</code> if <code>sup</code> has to be
 * placed before <code>sub</code>, and greater than 0 if sub should be put in first place.
 * By default null sorts first and other objects are ordered by their hash codes.
 * Override compare() to sort on other criteria.
 */
public int compare(MlArrayItem sup, MlArrayItem sub)
{
    if (sup == null)
    {
        if (sub == null)
            return 0;
        return -1;
    }
    if (sub == null)
        return 1;

    // Distinct non-null items are ordered by hashCode, so two items with equal hash codes compare
    // as equal.
    if (sup == sub)
        return 0;
    else
        return (sup.hashCode() < sub.hashCode()) ? -1 : ((sup.hashCode() > sub.hashCode()) ? 1 : 0);
}
/* Quicksort of _items[begin..end], both inclusive. */
private void sortQuick(int begin, int end)
{
    int m;
    MlArrayItem v;

    int result = compare(_items[begin], _items[end]);
    // With two elements at most one swap is needed.
    if (end == begin+1)
    {
        if (result > 0)
        {
            v = _items[end];
            _items[end] = _items[begin];
            _items[begin] = v;
        }
        return;
    }

    int pivot = begin+(end-begin)/2;
    if (result < 0)
    {
        result = compare(_items[begin], _items[pivot]);
        if (result > 0)
            pivot = begin;
        else
            if (result == 0)
                pivot = end;
    } else
            if (result <= 0)
            {
                // begin and end compare equal here, so scan for the first element that differs
                // from begin. A larger one becomes the pivot and a smaller one makes begin the
                // pivot. If all compare equal, the range is left as it is.
                pivot = begin+1;
                do
                {
                    result = compare(_items[begin], _items[pivot]);
                    if (result < 0)
                        break;
                    if (result > 0)
                    {
                        pivot = begin;
                        break;
                    }
                    if (pivot == end)
                        return;
                    pivot++;
                } while (true);
            } else
            {
                result = compare(_items[end], _items[pivot]);
                if (result > 0)
                    pivot = end;
                else
                    if (result == 0)
                        pivot = begin;
            }

    int l = begin;
    // end doubles as the right scan index. r keeps the original upper bound for the second
    // recursive call.
    int r = end;
    do
    {
        // The pivot index follows its element across the swap of l and end below, so comparisons
        // use the pivot's current slot.
        if (pivot == end)
            pivot = l;
        else
            if (pivot == l)
                pivot = end;
        v = _items[end];
        _items[end] = _items[l];
        _items[l] = v;
        // Put smaller items on the left and the rest on the right
        while (compare(_items[l], _items[pivot]) <0)
            l++;
        while (compare(_items[end], _items[pivot]) >= 0)
            end--;
    } while (l <= end);

    if (begin < l-1)
        sortQuick(begin, l-1);
    if (l < r)
        sortQuick(l, r);
}
/**
 * sort() will order all the objects of the array according to the ascending value given by the method <code>compare()</code>.
 * Override compare() to change the order.
 */
public boolean sort()
{
    return sort(0, _count);
}
/**
 * sort() orders the <code>length</code> elements starting at <code>begin</code> and updates their positions.
 * Returns <code>false</code> if the range is out of bounds.
 */
public synchronized boolean sort(int begin, int length)
{
	int i;

    // A negative length passes this check and is treated as nothing to sort.
    if (begin < 0 || begin+length > _count)
        return false;

    if (length < 2)
        return true;

    sortQuick(begin, begin+length-1);

    // sortQuick swaps without touching _pos, so positions are rewritten here for the whole range.
    for (i=begin; i<begin+length; i++)
        if (_items[i] != null)
            _items[i]._pos = i;
    return true;
}
public synchronized Object clone()
{
	try {
	    MlArray res = (MlArray)super.clone();
	    // clone is a shallow copy, so the item array itself must be copied;
	    // the items are shared
	    res._items = new MlArrayItem[_size];
	    // Items are shared and each keeps a single _pos, so whichever array last moves an item
	    // sets it. When _size is 0 the copy gets an empty array rather than null.
	    for (int i=0; i<_count; i++)
	        res._items[i] = _items[i];
	    return res;
 	 } catch (CloneNotSupportedException e)	  { throw new InternalError(); }
}
/**
 * _size is the capacity and _count the used slots. _items starts null and is set to null again
 * when del empties the array.
 */
protected MlArrayItem[]  _items;
protected int _count = 0;
protected int _size = 0;
protected boolean _growFast;
}
