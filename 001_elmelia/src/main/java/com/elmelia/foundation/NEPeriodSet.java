package com.elmelia.foundation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * This class is a convenient way to access NEPeriods, when a set of periods is
 * needed. It keeps the NEPeriods in a SortedSet, and may be configured to keep
 * automatically all the inserted NEPeriods sorted and merged (if they overlap).
 * The NEPeriodSet is an abstraction layer, that eases the access and maintenance of
 * the NEPeriods.
 * 
 */
public class NEPeriodSet implements SortedSet<NEPeriod>, Cloneable {
	/** The SortedSet with NEPeriods.*/
	private SortedSet<NEPeriod> periods;
	
	/**
	 * The private variable that holds the current value of the automerge
	 * variable.
	 */
	private boolean automerge;
	
	/**
	 * Constructor accepting any collection of NEPeriods. The periods are
	 * copied into a new sorted set; when automerge is set, overlapping
	 * periods are merged.
	 * 
	 * @param periods
	 * 			the NEPeriods that should be contained in this set
	 * @param automerge
	 * 			wether the periodset should automatically merge each intersecting
	 * 			period
	 */
	public NEPeriodSet(Collection<NEPeriod> periods, boolean automerge) {
		this.automerge = automerge;
		
		// removeOverlap builds its own TreeSet, so both branches copy and never keep the caller's
		// collection.
		if(automerge)
			this.periods = removeOverlap( periods );
		else
			// must do a copy before sorting, since this collection is not always sorted.
			this.periods = new TreeSet<NEPeriod>( periods );
	}
	
	/**
	 * The constructor that takes a collection of NEPeriod's and copies them
	 * into this set without merging.
	 * @param periods
	 */
	public NEPeriodSet(Collection<NEPeriod> periods) {
		this(periods, false);
	}
	
	/**
	 * Creates an empty set without automerge.
	 */
	public NEPeriodSet() {
		this(false);
	}
	
	/**
	 * Creates a set containing the given period, without automerge.
	 * @param period
	 */
	public NEPeriodSet(NEPeriod period) {
		this(period, false);
	}
	
	/**
	 * Standard constructor
	 * @param automerge
	 */
	public NEPeriodSet(boolean automerge) {
		// Natural ordering is used, so periods are compared with compareTo and an equal comparison
		// counts as a duplicate.
		periods = new TreeSet<NEPeriod>(  );
		this.automerge = automerge;
	}
	
	/**
	 * Creates a set containing the given period.
	 * @param vp the period to add, must not be null
	 * @param automerge
	 * @throws IllegalArgumentException if the given period is null
	 */
	public NEPeriodSet(NEPeriod vp, boolean automerge) {
		this(automerge);
		
		// Checked after the store exists, so the rejection leaves no partly built state behind.
		if(vp==null)
			throw new IllegalArgumentException("Cannot add NULL to NEPeriodSet");
		
		periods.add(vp);
	}
	
	/**
	 * A smart constructor to transform adjacent calendardates into a periodset.
	 * For example, use 7 timestamps of the last week, and make a NEPeriodSet
	 * with them.
	 * Note: if the dates contain the current date, and this
	 * method is used to create time-varying periods, you will
	 * have to recreate this object when changing between days.
	 * @param dates
	 * 			should be a sorted set
	 */
	public NEPeriodSet(SortedSet<NECalendarDate> dates) {
		this(false);
		
		// n dates give n - 1 periods, each from one date to the next, so 7 dates give 6 periods.
		// Fewer than two dates give an empty set.
		if(dates.size()<2) 
			return;
		
		Iterator<NECalendarDate> dateIt = dates.iterator();
		NECalendarDate first = dateIt.next();
		while(dateIt.hasNext())  {
			NECalendarDate second = dateIt.next();
			periods.add(new NEPeriod(first, second));
			first = second;
		}
	}
	
	/**
	 * The method to use to construct the periodset from a set of objects.
	 * @param objects 
	 * 			a set containing objects that has the method getValidity
	 * @param automerge
	 * 			boolean flag to select to remove overlaps in the set
	 * 			of NEPeriods.
	 * @return
	 * 			The periodSet, containing all the given periods sorted
	 * 			by the periodSet, maybe also having any overlaps removed.
	 */
	public static NEPeriodSet create(Collection<? extends NEValidityPeriodObjectInterface> objects, boolean automerge) {
		if(objects==null)
			return new NEPeriodSet(new TreeSet<NEPeriod>( ));
		
		NEPeriodSet group = new NEPeriodSet(automerge);
		
		for(NEValidityPeriodObjectInterface vpo : objects) {
			// getValidity may return null, which add rejects with IllegalArgumentException.
			group.add( vpo.getValidity() );
		}
		
		return group;
	}
	
	/**
	 * The method that constructs a new periodset containing the periods
	 * from the given objects, with automerge enabled.
	 * @param objects - a set of objects with validities
	 * @return a periodset containing all validities without any overlap
	 */
	public static NEPeriodSet create(Collection<? extends NEValidityPeriodObjectInterface> objects) {
		return create(objects, true);
	}
	
	/**
	 * Internal function that removes the overlap. It's static, since both
	 * the instance method and the constructor use it.
	 * The algorithm:
	 * 		- add all periods to a treeset, sorting them
	 * 		- walk through the sorted periods, keeping a current merged period:
	 * 				- if the next period is appendable, expand the merged period
	 * 				- otherwise store the merged period and start a new one
	 * 
	 **/
	private static TreeSet<NEPeriod> removeOverlap(Collection<NEPeriod>overlappingPeriods) {
		TreeSet<NEPeriod> mergedPeriods = new TreeSet<NEPeriod>();
		
		// first, we must add all the elements to the treeset
		SortedSet<NEPeriod> sortedPeriods = new TreeSet<NEPeriod>(overlappingPeriods);
		
		// then, we add elements as long as they do not overlap.
		// remember the old period
		NEPeriod mergedPeriod = null;
		// Because the periods are sorted, only the running merged period has to be tested against
		// the next one. An empty input returns an empty set.
		for(NEPeriod period : sortedPeriods) {
			// first run
			if(mergedPeriod==null)
				mergedPeriod = period;
			// everything else
			else {
				if(mergedPeriod.isAppendable(period)) { // partial overlap
					mergedPeriod = mergedPeriod.expand(period);
				}
				else { // does not overlap
					mergedPeriods.add( mergedPeriod );
					mergedPeriod = period;
				}
			}
		}
		// when reaching the end, do not forget the last merged period
		if(mergedPeriod!=null)
			mergedPeriods.add(mergedPeriod);
		
		return mergedPeriods;
	}
	
	/**
	 * Replaces the current set of NEPeriods with an ordered set of non-overlapping
	 * NEPeriods.
	 */
	public void removeOverlap() {
		// Assigns a new store object; views taken earlier from headSet, tailSet, subSet or
		// unmodifiable keep the old one.
		this.periods = NEPeriodSet.removeOverlap(this.periods);
	}
	
	/**
	 * Should return a copy of the groupset, containing only those
	 * elements that intersect with the given period.
	 * @param period the limiting period used to filter the returned groupset
	 * @return the filtered groupset
	 */
	public NEPeriodSet filter(NEPeriod period) {
		if (period == null) {
			// A null period gives an empty set that keeps this set's automerge setting.
			return new NEPeriodSet(automerge);
		}
		
		NEPeriodSet group = new NEPeriodSet(automerge);
		
		for (NEPeriod p : this.periods) {
			if (period.overlaps(p)) {
				group.add(p);
			}
		}
		
		return group;
	}
	
	/**
	 * Returns a set of period which contains all the overlapping between
	 * the given period and the current periods.
	 * 
	 * @param period
	 * 			the limiting interval
	 * @return NEPeriodSet something like intersection between the givn period
	 * 		   and the current ones
	 */
	public NEPeriodSet getOverlapWithPeriod(NEPeriod period) {
		
		NEPeriodSet overlaps = new NEPeriodSet(this.automerge);
		if ( period == null) {
			return overlaps;
		}
			
		for (NEPeriod p : this) {
			NEPeriod overlap = p.getOverlap(period);
			if (overlap != null) {
				overlaps.add(overlap);
			}
		}
		return overlaps;
	}
	
	/** 
	 * Method called to return the periods contained in both groupsets.
	 * If there is a partial overlap between periods, a period containing
	 * the overlapping part will be returned
	 * @param other
	 * @return the intersection of the two groupsets
	 */
	public NEPeriodSet getIntersection(NEPeriodSet other) {
		// A null other gives an empty set without automerge.
		if (other == null) {
			return new NEPeriodSet();
		}
		else {
			Collection<NEPeriod> result = new ArrayList<NEPeriod>();
			for (NEPeriod p : this) {
				for (NEPeriod otherP : other) {
					NEPeriod overlap = otherP.getOverlap(p);
					if (overlap != null) {
						result.add(overlap);
					}
				}
			}
			
			// result may contain overlapping periods.
			return new NEPeriodSet(result, true);
		}
	}
	
	/** 
	 * Method used to return the symmetric difference of two groupsets
	 * @param other
	 * @return the symmetric difference of the 2 groupsets
	 */
	public NEPeriodSet getSymDiff(NEPeriodSet other) {
		// Computed as (this minus intersection) plus (other minus intersection).
		NEPeriodSet intersection = this.getIntersection(other);
		NEPeriodSet newGroup = this.getDiff(intersection);
		newGroup.addAll(other.getDiff(intersection));
		// merge the periods coming from both differences
		newGroup.setAutomerge(true);
		return newGroup;
	}
	
	/**
	 * Method used to return the periods contained in the current set but
	 * not in the parameter set.
	 * @param other
	 * @return the set difference 
	 */
	public NEPeriodSet getDiff(NEPeriodSet other) {
		// Each period keeps the parts lying in other's gaps within it. For example [8,12] against
		// {[9,10]} gives [8,9] and [10,12], and an empty other keeps every period whole. The
		// result always uses automerge.
		NEPeriodSet newGroup = new NEPeriodSet(true);
		for (NEPeriod vp : this) {
			Collection<NEPeriod> gaps = other.getGaps(vp);
			for (NEPeriod gap : gaps) {
				NEPeriod overlap = vp.getOverlap(gap);
				if (overlap != null)
					newGroup.add(overlap);
			}
		}
		return newGroup;
	}
	
	/**
	 * The getUnion function returns the periods of this set together
	 * with the periods of the other set.
	 * The resulting set is 'merged'.
	 */
	public NEPeriodSet getUnion(NEPeriodSet other) {
		// The copying Collection constructor is used, so adding other does not touch this set;
		// the final copy merges.
		NEPeriodSet resultSet = new NEPeriodSet(this);
		resultSet.addAll( other );
		
		return new NEPeriodSet(resultSet, true);
	}
	
	/**
	 * Searches for a reference of the given period in this groupset and
	 * returns it <br>
	 * It uses the lookups of the SortedSet, since the searchlist is a
	 * SortedSet.
	 * 
	 * @param periodToSearch
	 * @return the NEPeriod present in this set
	 */
	public NEPeriod searchEntry(NEPeriod periodToSearch) {
		return NEPeriodSet.searchEntry(this, periodToSearch);
	}
	
	/**
	 * Searches for a reference of the given period inside the sorted
	 * set <code>periods</code>
	 * 
	 * @param periods
	 * @param periodToSearch
	 * @return the reference
	 */
	public static NEPeriod searchEntry(SortedSet<NEPeriod> periods, NEPeriod periodToSearch) {
			
		// Membership follows the set's ordering, so on a hit the argument itself is returned, not
		// the stored instance.
		if(periods.contains(periodToSearch)) {
			// the found period is the same as the searched period.
			return periodToSearch;
		}
		else {
			SortedSet<NEPeriod> before = periods.headSet(periodToSearch);
			SortedSet<NEPeriod> after = periods.tailSet(periodToSearch);
			
			// Only the nearest stored period on each side is examined, so in a set with
			// overlapping periods a containing period further away is not found.
			if( !before.isEmpty() &&  before.last().contains(periodToSearch)) {
				return before.last();
			}
			
			if( !after.isEmpty() &&  after.first().contains(periodToSearch)) {
				return after.first();
			}
		}
		
		return null;
	}
	/**
	 * Searches for a reference of the given date in this list and
	 * returns it

	 * @param dateToSearch
	 * @return the period containing the date in this list
	 */
	public NEPeriod searchEntry(NECalendarDate dateToSearch) {
		return NEPeriodSet.searchEntry(this, dateToSearch);
	}
	
	/**
	 * Method used to check if the given date is contained in one
	 * of the periods of this groupset
	 * @param date
	 * @return true if the given date is part of the groupset
	 */
	public boolean contains(NECalendarDate date) {
		return (this.searchEntry(date) != null);
	}
	/**
	 * Searches for a reference of the given date in the sorted list <code>
	 * periods</code><br>
	 * It uses {@link #searchEntry(SortedSet, NEPeriod)}
	 * 
	 * @param periods
	 * @param dateToSearch
	 * @return the found NEPeriod, <code>null</code> if not found.
	 */
	public static NEPeriod searchEntry(SortedSet<NEPeriod> periods, NECalendarDate dateToSearch) {
		
		// An infinite date is never found.
		if(dateToSearch.isInfinite()) 
			return null;
		
		/// When doing a search, with a set, a dummy phantom period of one second, the dates'
		/// resolution, will be created, and then compared with all the elements.
		NECalendarDate secondDate = new NECalendarDate(dateToSearch.getTimeInMillis() + 1000);
		
		return NEPeriodSet.searchEntry(periods, new NEPeriod(dateToSearch, secondDate));
	}
	
	/**
	 * Returns the first date of the list of VP contained in this set.
	 * 
	 * @return NECalendarDate - the earliest time contained into this set
	 */
	public NECalendarDate getBegin() {
		if(this.isEmpty()) return null;
		return this.first().getBegin();
	}
	
	/**
	 * Returns the last date of the list of VP contained in this set.
	 * 
	 * @return NECalendarDate - the most recent time contained into this set
	 */
	public NECalendarDate getEnd() {
		if(this.isEmpty()) return null;
		// With automerge the periods do not overlap, so the last one ends latest. Without it an
		// earlier period can end later: [8,18] and [9,10] must give 18, not 10, so every period is
		// scanned.
		if (this.automerge) {
			return this.last().getEnd();
		}
		else {
			NECalendarDate end = null;
			for (NEPeriod period : this) {
				if (end == null) {
					end = period.getEnd();
				}
				else {
					if (end.before(period.getEnd())) {
						end = period.getEnd();
					}
				}
			}
			return end;
		}
	}
	
	/**
	 * The purpose of this method is to be used after having 'manipulated' the periods within this
	 * set. For example: after adding all the periods of the day, you can check the global begin and
	 * end of the day.
	 * 
	 * Attempt to convert this set into NEPeriod
	 * 
	 * @return null : if the set is empty <br> 
	 * 		   NEPeriod : represent the smallest date - largest date
	 * 		   of the periods contained within this set, with no gaps.
	 */
	public NEPeriod toPeriod() {
		NECalendarDate begin = this.getBegin();
		NECalendarDate end = this.getEnd();
		
		// Both are null only for an empty set. The result spans any gaps between the periods.
		if (begin == null || end == null) {
			return null;
		}
		
		return new NEPeriod(begin, end);
	}
	
	/**
	 * Simple function to quickly check if this list contains any elements in it.
	 * 
	 * @return true if this list is empty, else false
	 */
	public boolean isEmpty() {
		return this.periods.isEmpty();
	}
	
	/**
	 * Does this set contain any gaps in it ?
	 * 
	 * @return 
	 * 		 true : if the interval is discontinuous 
	 * 		 false: otherwise
	 */
	public boolean hasGaps() {
		return !this.getGaps().isEmpty();
	}
	
	/**
	 * Are there any gaps in this set within the given period?
	 * 
	 * @return
	 * 		true : if some gaps are contained
	 * 		false: otherwise
	 */
	public boolean hasGaps(NEPeriod period) {
		return !this.getGaps(period).isEmpty();
	}
	
	/**
	 * Checks whether two consecutive periods of this set overlap. A set
	 * with automerge enabled never has overlaps.
	 * 
	 * @return 
	 * 		true: if a period ends after the begin of the following period
	 * 		false: otherwise
	 */
	public boolean hasOverlaps() {
		// A period ending exactly where the next one begins is not an overlap, since after is
		// strict.
		if(this.periods.size()<2 || this.automerge == true) return false;
		
		// else, check.
		Iterator<NEPeriod> vpIt = this.iterator();
		
		NEPeriod first= vpIt.next();
		while(vpIt.hasNext()) {
			NEPeriod second = vpIt.next();
			if(first.getEnd().after(second.getBegin())) {
				return true;
			}
			first = second;
		}
		
		// if it made it this far, then there's no overlap
		return false;
	}
	
	/**
	 * Returns a list of periods, containing the gaps in this set.<br>
	 * 
	 * @return NEPeriodSet - set of all found gaps contained in this set
	 */
	public NEPeriodSet getGaps() {
		NEPeriodSet gaps = new NEPeriodSet();
		if(this.isEmpty()) return gaps;
		
		Iterator<NEPeriod> periodIt = this.iterator();
		
		NEPeriod period = periodIt.next();
		// last holds the latest end seen so far, not the end of the previous period. A period
		// nested in an earlier one then opens no gap: for [8,18], [9,10], [12,20] last stays 18,
		// so no gap from 10 to 12 is reported.
		NECalendarDate last = period.getEnd();
		
		while(periodIt.hasNext()) {
			period = periodIt.next();
			if(NEPeriod.isValid(last, period.getBegin())) {
				gaps.add(new NEPeriod(last, period.getBegin()));
			}
			// periods are sorted by begin, so keep the latest end seen so far
			if(period.getEnd().after(last)) {
				last = period.getEnd();
			}
		}
		
		return gaps;
	}
	
	/**
	 * Returns the gaps of this set within the given period, including the
	 * parts of the period before the begin and after the end of this set.
	 * If this set does not touch the period, the whole period is one gap.
	 * 
	 * @return
	 * 		gaps - a list of gaps contained in this set within
	 * 		the anchored time period
	 */
	public NEPeriodSet getGaps(NEPeriod period) {
		if (period == null) {
			return this.getGaps();
		}
		
		// Without automerge, getEnd scans every period, and it is called several times here.
		if(this.getEnd()==null || this.getBegin()==null || 
				this.getBegin().after(period.getEnd()) || 
				this.getEnd().before(period.getBegin())) {
			return new NEPeriodSet(period);
		}
		
		NEPeriodSet gaps = new NEPeriodSet();

		// Inner gaps are clipped to the period; the stretches before the set's begin and after its
		// end are added below.
		for(NEPeriod vp : this.getGaps())
			if(vp.overlaps(period))
				gaps.add( vp.getOverlap(period) );
		
		// then, just add first and last boundaries if they fit inside the given range.
		if(this.getBegin().after(period.getBegin())) gaps.add( new NEPeriod(period.getBegin(), this.getBegin()) );
		if(this.getEnd().before(period.getEnd())) gaps.add( new NEPeriod(this.getEnd(), period.getEnd()) );
		
		return gaps;
	}
	
	/**
	 * Method used to check if the given period has one of its point
	 * within one of the group periods
	 * @param period
	 * @return	true if there is an intersection,
	 * 			false otherwise
	 */
	public boolean hasOverlapWithPeriod(NEPeriod period) {

		for (NEPeriod p : this.periods) {
			if (p.overlaps(period)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * In case there are any overlapping validities contained in this set, return them
	 * as a set. A set with automerge enabled has no overlaps.
	 * 
	 * @return the overlapping parts of the periods in this set
	 */
	public NEPeriodSet getOverlaps() {
		NEPeriodSet overlaps = new NEPeriodSet();
		if(periods.isEmpty() || automerge == true)
			return overlaps;
		
		else {
			// Works on a copy so that removing through the iterator leaves this set alone. Each
			// period is compared only with those after it, so every overlapping pair contributes
			// once.
			NEPeriodSet tempGroup = new NEPeriodSet(this);
			Iterator<NEPeriod> outer = tempGroup.iterator();
			while( outer.hasNext() ) {
				final NEPeriod period = outer.next();
				outer.remove();
				overlaps.addAll( tempGroup.getOverlapWithPeriod(period) );
			}
		}
		return overlaps;
	}
	
	/**
	 * Should return a string representation of the periods present in this
	 * periodset.
	 */
	public String toString() {
		return (periods != null) ? periods.toString() : "null";
	}
	
	// ------------------------------------------------------------
	
	/**
	 * Returns an iterator over the periods contained in this set
	 */
	public Iterator<NEPeriod> iterator() {
		return periods.iterator();
	}
	
	/**
	 * Returns the number of periods contained in this set.
	 */
	public int size() {
		return periods.size();
	}
	
	/**
	 * Checks if the set contains the given validity period.
	 */
	public boolean contains(NEPeriod period) {
		return this.periods.contains(period);
	}
	
	/**
	 * Adds the given period. With automerge enabled, the period is merged
	 * with its appendable neighbours.
	 * 
	 * @throws IllegalArgumentException
	 * 			if the given period is null.
	 * @return
	 * 			true if it was added to the set, else false
	 */
	public boolean add(NEPeriod period) {
		if(period==null)
			throw new IllegalArgumentException("Cannot add NULL");
		
		if(automerge) {
			// A period that compares equal to a stored one is already present, and nothing is
			// merged.
			if(periods.contains(period)) {
				return false;
			}
			else {
				NEPeriod periodToAdd = period;
				
				// Every stored period that the growing period can be appended to is removed and
				// merged in, in order, so a new period spanning several stored ones takes them all.
				for(NEPeriod stored : new TreeSet<NEPeriod>(periods)) {
					if(stored.isAppendable(periodToAdd)) {
						this.remove(stored);
						periodToAdd = periodToAdd.expand(stored);
					}
				}
				
				// A merge still reports true unless the merged period compares equal to one
				// already stored.
				return this.periods.add(periodToAdd);
			}
		}
		
		// otherwise, no automerge is requested.
		return this.periods.add(period);
	}
	
	/**
	 * Adds all the given periods; with automerge enabled, the overlaps
	 * are removed afterwards.
	 * 
	 * @return
	 * 			wether it was added
	 */
	public boolean addAll(Collection<? extends NEPeriod> c) {
		// Elements go in unmerged; a single removeOverlap pass then rebuilds the store as a new
		// object.
		boolean added = this.periods.addAll(c);
		
		if(added && automerge)
			removeOverlap();
		
		return added;
	}
	
	/**
	 * Removes all of the elements from this set (optional operation).
	 */
	public void clear() {
		periods.clear();
	}
	
	/**
	 * Returns true if this set contains the specified element.
	 */
	public boolean contains(Object o) {
		return periods.contains(o);
	}
	
	/** 
	 * Returns true if this set contains all of the elements of the specified 
	 * collection.
	 */
	public boolean containsAll(Collection<?> c) {
		return periods.containsAll(c);
	}
	
	/**
	 * Removes the given object if it is a NEPeriod contained in this set.
	 * @return true if an element was removed
	 */
	public boolean remove(Object o) {
		// Objects that are not NEPeriods return false here rather than reaching the TreeSet
		// comparison.
		if(!(o instanceof NEPeriod))
			return false;
		
		return periods.remove(o);
	}
	
	/**
	 * Removes from this set all the elements that are contained in the specified 
	 * collection.
	 */
	public boolean removeAll(Collection<?> c) {
		return periods.removeAll(c);
	}
	
	/**
	 * Retains only the elements in this set that are contained in the specified 
	 * collection.
	 */
	public boolean retainAll(Collection<?> c) {
		return periods.retainAll(c);
	}
	
	/**
	 * Returns an array containing all of the elements in this set.
	 */
	public Object[] toArray() {
		return periods.toArray();
	}
	
	/**
	 * Returns an array containing all of the elements in this set; the runtime
	 * type of the returned array is that of the specified array. 
	 */
	public <T> T[] toArray(T[] a) {
		return periods.toArray(a);
	}
	
	/**
	 * Returns the comparator used to order this set, or null if this set uses
	 * the natural ordering of its elements.
	 */
	public Comparator<? super NEPeriod> comparator() {
		return periods.comparator();
	}
	
	/**
	 * Returns the first (lowest) element currently in this sorted set.
	 */
	public NEPeriod first() {
		return periods.first();
	}
	
	/**
	 * Returns a view of the portion of this set whose elements are strictly
	 * less than toElement.
	 */
	public SortedSet<NEPeriod> headSet(NEPeriod toElement) {
		// The views are read-only, so nothing can enter the store except through add and its
		// merging.
		return Collections.unmodifiableSortedSet(periods.headSet(toElement));
	}
	
	/**
	 * Returns the last (highest) element currently in this sorted set.
	 */
	public NEPeriod last() {
		return periods.last();
	}
	
	/**
	 * Returns a view of the portion of this sorted set whose elements range 
	 * from fromElement, inclusive, to toElement, exclusive.
	 */
	public SortedSet<NEPeriod> subSet(NEPeriod fromElement, NEPeriod toElement) {
		return Collections.unmodifiableSortedSet(periods.subSet(fromElement, toElement));
	}
	
	/**
	 * Returns a view of the portion of this sorted set whose elements are 
	 * greater than or equal to fromElement.
	 */
	public SortedSet<NEPeriod> tailSet(NEPeriod fromElement) {
		return Collections.unmodifiableSortedSet(periods.tailSet(fromElement));
	}
	
	// ------------------------------------------------------------
	
	
	/**
	 * Returns whether this set is using automatically merge operations.
	 * I.e. if two periods are overlapping, together they will be merged
	 * into one large period.
	 * 
	 * @return boolean - indicating on the fly merge operations
	 */
	public boolean isAutomerge() {
		return this.automerge;
	}
	
	/**
	 * Changes the allowance to allow groupsets to merge automatically
	 * (i.e. if two periods are overlapping, together they will be
	 * merged into one large period).
	 * 
	 * @param automerge - indicating on the fly merge operations
	 */
	public void setAutomerge(boolean automerge) {
		// Turning automerge on merges the current periods once; turning it off leaves them as they
		// are.
		if(this.automerge == false && automerge == true) 
			removeOverlap();
		
		this.automerge = automerge;
	}
	
	/**
	 * Creates a copy of this set, sharing the same automerge
	 * outcome, and same periods, but in a different data store
	 * (independent of this).
	 */
	protected NEPeriodSet clone() {
		// Passing this selects the Collection constructor, which copies into a new TreeSet.
		return new NEPeriodSet(this, this.isAutomerge());
	}
	
	/**
	 * Get an unmodifiable version of this set. An unmodifiable set cannot have periods added or
	 * removed. In this sense it immutable. This immutability however is only relative to the reference returned
	 * by this method. Modifying the set through another reference would alter the periods of the the returned unmodifiable set.
	 * 
	 * The returned set does not use automerge, and automerge cannot be enabled on it.
	 * 
	 * @return an unmodifiable version of this set
	 */
	public NEPeriodSet unmodifiable() {
		// Writes through this wrapper fail with UnsupportedOperationException from the
		// unmodifiable store.
		NEPeriodSet result = new NEPeriodSet(false) {

			@Override
			public void removeOverlap() {
				throw new UnsupportedOperationException();
			}

			@Override
			public void setAutomerge(boolean automerge) {
				// Only enabling throws; passing false is ignored and the flag stays false.
				if(automerge)
					throw new UnsupportedOperationException();
			}

			@Override
			public NEPeriodSet unmodifiable() {
				return this;
			}
		};
		// The wrapper shares this set's current store, so later adds and removes here show through
		// it. Calls here that replace the store (removeOverlap, addAll with automerge, turning
		// automerge on) leave the wrapper on the old store.
		result.periods = Collections.unmodifiableSortedSet(this.periods);
		return result;
	}
}
